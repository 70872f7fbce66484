/*
 * Stand-in for the management console, which is not available here: a node of the console's object
 * tree; it shows the Name of the object it holds.
 */
package vrts.ob.gui.views.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.ob.ci.dom.IData;
import vrts.ob.common.utils.ISISUtility;

public class ObTreeNode extends DefaultMutableTreeNode {
    public ObTreeNode(Object userObject) {
        super(userObject);
    }

    public String toString() {
        Object object = getUserObject();
        return object instanceof IData ? ISISUtility.getName((IData) object) : String.valueOf(object);
    }
}
