/*
 * Stand-in for the management console, which is not available here: the client-side private
 * databases, each a MemoryContainer kept by its GUID, with a root node named after the database.
 * The in-memory bus has no connections to make, so createConnection changes nothing.
 */
package vrts.ob.gui.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.MemoryContainer;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;

public class DatabaseUtility {
    public static final String ROOT_TYPE = "client_root";
    public static final String NODE_TYPE = "client_node";
    public static final long SYMLINK_FLAGS = 0x7F800000L;

    private static final Map s_databases = new HashMap();

    /** Creates the database on first use (XError for an empty name) and returns its root node. */
    public static synchronized IData _getRootNode(GUID identifier, String name) {
        MemoryContainer db = (MemoryContainer) s_databases.get(identifier);
        if (db == null) {
            if (name == null || name.length() == 0) {
                throw new XError("Empty database name");
            }
            db = new MemoryContainer();
            db.add(new GUIObject(ROOT_TYPE, name, 0L));
            s_databases.put(identifier, db);
        }
        return _getRootNode(db);
    }

    public static IData _getRootNode(GUID identifier, String name, boolean createConnection) {
        return _getRootNode(identifier, name);
    }

    /** Null when no database is kept under that GUID. */
    public static synchronized IContainer _getPrivateDatabase(GUID identifier) {
        return (IContainer) s_databases.get(identifier);
    }

    /** Drops the database; XError when none is kept under that GUID. */
    public static synchronized void _removeRootNode(GUID identifier) {
        if (s_databases.remove(identifier) == null) {
            throw new XError("No database " + identifier);
        }
    }

    /** XError when the container holds no root node. */
    public static IData _getRootNode(IContainer db) {
        Vector roots = db.getObjects(ROOT_TYPE);
        if (roots.isEmpty()) {
            throw new XError("No root node in the container");
        }
        return (IData) roots.get(0);
    }

    public static IData _getNode(IContainer db, long flags, String name, int state) {
        GUIObject node = new GUIObject(NODE_TYPE, name, flags);
        node.setProperty("State", Integer.valueOf(state));
        ((MemoryContainer) db).add(node);
        return node;
    }

    public static IData _getNode(IContainer db, String name, int state) {
        return _getNode(db, 0L, name, state);
    }

    /** Adds a link to target: its Name is the target's, its "Target" property the target's id. */
    public static IData _getSymbolicLink(IContainer db, IData target) {
        Property name = target.getProperty("Name");
        GUIObject link = new GUIObject(NODE_TYPE, name == null ? null : (String) name.getValue(), SYMLINK_FLAGS);
        link.setProperty("Target", target.getId());
        ((MemoryContainer) db).add(link);
        return link;
    }
}
