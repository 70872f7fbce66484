/*
 * Walks the client container utilities in the order their state needs. Two containers keyed by
 * GUIDs come first, and objects are created inside them. Child links then go from host01 to an
 * object in its own container and to one in the other. An extension is registered in
 * ExtensionCache under a GUID's string form before it is attached, and the containers are deleted
 * last. Each step prints what the utilities report, and the final getRootNode calls show what is
 * left for the deleted GUIDs.
 */
package vrts.ob.gui.globalobject.example;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.integration.ExtensionCache;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.globalobject.ClientContainerUtility;
import vrts.ob.gui.globalobject.ClientRelationshipUtility;
import vrts.ob.gui.utils.GUIObject;

/**
 * Creates two client containers and objects in them, relates objects within and across the
 * containers, attaches a registered extension, then deletes the containers.
 */
public class GlobalObjectExample {
  public static void main(String[] args) throws Exception {
    GUID hostsId = new GUID("{hosts-db}");
    GUID disksId = new GUID("{disks-db}");
    IContainer hosts = ClientContainerUtility.createClientContainer(hostsId, "Hosts");
    IContainer disks = ClientContainerUtility.createClientContainer(disksId, "Disks", true);
    // getRootNode is asked once by GUID and once by container, so both lookups are shown.
    System.out.println("createClientContainer: Hosts root " + name(ClientContainerUtility.getRootNode(hostsId))
        + ", Disks root " + name(ClientContainerUtility.getRootNode(disks)));

    IData host = ClientContainerUtility.createClientObject(hosts, "host01", 1);
    IData nic = ClientContainerUtility.createClientObject(hosts, 0L, "nic0", 2);
    IData disk = ClientContainerUtility.createClientObject(disks, "disk0", 1);
    System.out.println("createClientObject: " + host.getId() + " " + nic.getId() + " " + disk.getId()
        + ", isClientObject(host) " + ClientContainerUtility.isClientObject(host));

    ClientRelationshipUtility.addClientChild(host, nic);
    ClientRelationshipUtility.addClientChild(host, disk);
    // getChildren yields ids, not objects, so each id is cast to VxObjID and resolved through the
    // hosts container, disk0 included, though it was created in the disks container.
    for (Object id : ((GUIObject) host).getChildren()) {
      IData child = hosts.getObject((VxObjID) id);
      System.out.println("addClientChild: host01 has " + id + " (" + name(child) + ", symbolic link "
          + ClientRelationshipUtility.isSymbolicLink(child) + ")");
    }
    ClientRelationshipUtility.removeClientChild(host, nic);
    System.out.println("removeClientChild: host01 children " + ((GUIObject) host).getChildren());

    GUID extensionId = new GUID("{host-extension}");
    // The key is extensionId.toString(), the same GUID later given to attachClientExtension; the
    // adapter does nothing, and its toString is the text the attach and detach lines print.
    ExtensionCache.EXT_CACHE_INSTANCE.put(extensionId.toString(), new ClientExtensionAdapter() {
      public void init(Environment environment) {
      }

      public IMenuCustomizer getMenuHandler(IData dataObj) {
        return null;
      }

      public ICommon getCommonHandler() {
        return null;
      }

      public String toString() {
        return "host extension";
      }
    });
    ClientContainerUtility.attachClientExtension(host, extensionId, hosts);
    System.out.println("attachClientExtension: host01 carries " + ((GUIObject) host).getClientExtension());
    ClientContainerUtility.detachClientExtension(host);
    System.out.println("detachClientExtension: host01 carries " + ((GUIObject) host).getClientExtension());

    // The deletion is checked by asking hosts whether it still holds nic0's id.
    ClientContainerUtility.deleteClientObject(nic);
    System.out.println("deleteClientObject: nic0 still held " + hosts.existsObject(nic.getId()));
    ClientContainerUtility.deleteClientContainer(hostsId);
    ClientContainerUtility.deleteClientContainer(disksId);
    System.out.println("deleteClientContainer: Hosts root " + ClientContainerUtility.getRootNode(hostsId)
        + ", Disks root " + ClientContainerUtility.getRootNode(disksId));
  }

  /**
   * Reads the value of the Name property, used for the root nodes and children printed above.
   */
  private static Object name(IData data) {
    return data.getProperty("Name").getValue();
  }
}
