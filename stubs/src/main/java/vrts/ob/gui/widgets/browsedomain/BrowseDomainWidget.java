/*
 * Stand-in for the management console, which is not available here: the navigation view of the
 * console's objects: a tree whose (hidden) root holds one node per object of the container of the
 * given types, type by type, in the container's order. Selecting a node tells the console's
 * listeners, with the tree as source and the node's object as the new context.
 */
package vrts.ob.gui.widgets.browsedomain;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.core.event.ContextChangeEvent;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.views.tree.ObTreeNode;

public class BrowseDomainWidget extends JPanel implements INavigationView {
    public static final String ID = "BrowseDomainWidget";

    private final ObTreeNode m_root = new ObTreeNode(null);
    private final JTree m_tree;

    private BrowseDomainWidget(IContainer container, ArrayList types) {
        super(new BorderLayout());
        for (Object type : types) {
            for (Object object : container.getObjects((String) type)) {
                m_root.add(new ObTreeNode(object));
            }
        }
        m_tree = new JTree(m_root);
        m_tree.setRootVisible(false);
        m_tree.setShowsRootHandles(true);
        m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_tree.addTreeSelectionListener(e -> {
            TreePath path = e.getNewLeadSelectionPath();
            if (path != null) {
                Object object = ((ObTreeNode) path.getLastPathComponent()).getUserObject();
                EventInfrastructure.getEventInfrastructure()
                        .fireSelectionContextChanged(new ContextChangeEvent(m_tree, object));
            }
        });
        add(new JScrollPane(m_tree), BorderLayout.CENTER);
    }

    public static BrowseDomainWidget getBrowseDomainWidget(IContainer container, ArrayList types) {
        return new BrowseDomainWidget(container, types);
    }

    public ObTreeNode getRootNode() {
        return m_root;
    }

    public void expandNode(ObTreeNode node) {
        m_tree.expandPath(new TreePath(node.getPath()));
    }

    public String getID() {
        return ID;
    }

    public JComponent getViewComponent() {
        return this;
    }
}
