/*
 * Checks ClientContainerUtility and ClientRelationshipUtility: client containers and objects are
 * created, found and deleted, extensions from ExtensionCache are attached by GUID at most once,
 * children in another container are recorded through a link, and failed operations print localized
 * error text on System.err. Each test uses container ids of its own, c1 to c8.
 */
package vrts.ob.gui.globalobject;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.MemoryContainer;
import vrts.ob.ci.dom.MemoryData;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.gui.core.integration.ExtensionCache;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.utils.GUIObject;

class GlobalObjectTest {
    /**
     * A do-nothing extension put in ExtensionCache for the attach tests.
     */
    static class Ext extends ClientExtensionAdapter {
        public void init(vrts.ob.gui.core.Environment e) {}
        public vrts.ob.gui.extension.IMenuCustomizer getMenuHandler(IData d) { return null; }
        public vrts.ob.gui.extension.ICommon getCommonHandler() { return null; }
    }

    private static IContainer container(String id) throws Exception {
        // Named after the id with " db" added.
        return ClientContainerUtility.createClientContainer(new GUID(id), id + " db");
    }

    @Test
    void containerIsCreatedFoundAndDeleted() throws Exception {
        GUID id = new GUID("c1");
        IContainer db = ClientContainerUtility.createClientContainer(id, "first", true);
        // Creating again with the same id returns the existing container.
        assertSame(db, ClientContainerUtility.createClientContainer(id, "first"));
        IData root = ClientContainerUtility.getRootNode(id);
        assertEquals("first", root.getProperty("Name").getValue());
        assertSame(root, ClientContainerUtility.getRootNode(db));
        // An unknown id or a null container gives null, not an exception.
        assertNull(ClientContainerUtility.getRootNode(new GUID("none")));
        assertNull(ClientContainerUtility.getRootNode((IContainer) null));
        ClientContainerUtility.deleteClientContainer(id);
        assertNull(ClientContainerUtility.getRootNode(id));
    }

    @Test
    void clientObjectsAreCreatedToldApartAndDeleted() throws Exception {
        IContainer db = container("c2");
        IData plain = ClientContainerUtility.createClientObject(db, "plain", 3);
        // This overload also sets the object's flags, here 5.
        IData flagged = ClientContainerUtility.createClientObject(db, 5L, "flagged", 4);
        assertEquals(5L, flagged.getFlags());
        assertEquals(3, plain.getProperty("State").getValue());
        assertSame(db, plain.getParentContainer());
        assertTrue(ClientContainerUtility.isClientObject(plain));
        // A MemoryData made directly, or null, is not a client object.
        assertFalse(ClientContainerUtility.isClientObject(new MemoryData("server", "s")));
        assertFalse(ClientContainerUtility.isClientObject(null));
        ClientContainerUtility.deleteClientObject(plain);
        // Deleting one object leaves the other in place.
        assertFalse(db.existsObject(plain.getId()));
        assertTrue(db.existsObject(flagged.getId()));
    }

    @Test
    void extensionIsAttachedOnceAndDetached() throws Exception {
        IContainer db = container("c3");
        GUIObject node = (GUIObject) ClientContainerUtility.createClientObject(db, "n", 0);
        IClientExtension ext = new Ext();
        // Extensions are cached under a string key, and a GUID made from that key finds them.
        ExtensionCache.EXT_CACHE_INSTANCE.put("ext1", ext);
        ExtensionCache.EXT_CACHE_INSTANCE.put("ext2", new Ext());
        ClientContainerUtility.attachClientExtension(node, new GUID("ext1"), db);
        assertSame(ext, node.getClientExtension());
        // A second attach fails, and the exception carries the extension already attached.
        CEAlreadyAttachedException e = assertThrows(CEAlreadyAttachedException.class,
                () -> ClientContainerUtility.attachClientExtension(node, new GUID("ext2"), db));
        assertSame(ext, e.getExtension());
        ClientContainerUtility.detachClientExtension(node);
        assertNull(node.getClientExtension());
    }

    @Test
    void unknownExtensionOrServerObjectIsNotSupported() throws Exception {
        IContainer db = container("c4");
        IData node = ClientContainerUtility.createClientObject(db, "n", 0);
        // A GUID with nothing cached under it is not supported.
        assertThrows(GlobalObjectNotSupportedException.class,
                () -> ClientContainerUtility.attachClientExtension(node, new GUID("unknown"), db));
        ExtensionCache.EXT_CACHE_INSTANCE.put("ext3", new Ext());
        MemoryData server = new MemoryData("server", "s");
        new MemoryContainer().add(server);
        // Even with a known extension, an object outside a client container is rejected.
        assertThrows(GlobalObjectNotSupportedException.class,
                () -> ClientContainerUtility.attachClientExtension(server, new GUID("ext3"), db));
    }

    @Test
    void childrenAreRecordedWithLinksAcrossContainers() throws Exception {
        IContainer db = container("c5");
        GUIObject parent = (GUIObject) ClientContainerUtility.createClientObject(db, "p", 0);
        IData near = ClientContainerUtility.createClientObject(db, "near", 0);
        IData far = ClientContainerUtility.createClientObject(container("c6"), "far", 0);
        // A child in the same container is recorded by its id; one in another container is
        // recorded as a link object in the parent's container.
        ClientRelationshipUtility.addClientChild(parent, near);
        ClientRelationshipUtility.addClientChild(parent, far);
        assertEquals(2, parent.getChildren().size());
        assertEquals(near.getId(), parent.getChildren().get(0));
        IData link = db.getObject((vrts.ob.ci.lang.dom.VxObjID) parent.getChildren().get(1));
        assertTrue(ClientRelationshipUtility.isSymbolicLink(link));
        assertFalse(ClientRelationshipUtility.isSymbolicLink(near));
        ClientRelationshipUtility.removeClientChild(parent, near);
        assertEquals(1, parent.getChildren().size());
        MemoryData server = new MemoryData("server", "s");
        // A server object can't take client children.
        assertThrows(GlobalObjectNotSupportedException.class, () -> ClientRelationshipUtility.addClientChild(server, near));
    }

    @Test
    void busErrorsHandTheLocalizedMessageToTheHelper() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Captures System.err, restored in finally, to read what the failures print.
        System.setErr(new PrintStream(out, true));
        try {
            // Each call here is expected to fail and print one of the errors checked below:
            // creating c7 returns null, c7 is then deleted, the node is removed from the root and
            // deleted twice.
            assertNull(ClientContainerUtility.createClientContainer(new GUID("c7"), ""));
            ClientContainerUtility.deleteClientContainer(new GUID("c7"));
            IContainer db = container("c8");
            IData node = ClientContainerUtility.createClientObject(db, "n", 0);
            ClientRelationshipUtility.removeClientChild(ClientContainerUtility.getRootNode(db), node);
            ClientContainerUtility.deleteClientObject(node);
            ClientContainerUtility.deleteClientObject(node);
        } finally {
            System.setErr(err);
        }
        String log = out.toString();
        for (String key : new String[] {"ERROR_CDB_CREATE", "ERROR_CDB_DISCONNECT", "ERROR_RELATION_DELETE", "ERROR_COBJ_DELETE"}) {
            // Compares with the localized text, not the key, so the test holds whatever the
            // strings say.
            assertTrue(log.contains(ResourceUtility.getLocalString(key)), key);
        }
    }
}
