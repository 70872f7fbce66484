/*
 * Stand-in for the management console, which is not available here: the two-pane theme. A navigation
 * view goes to the left pane; any other view that the restrictor allows (all, without one) becomes a
 * tab of the right pane, titled with its getTitle() where it is an IPrintable, else with its id.
 */
package vrts.ob.gui.themes;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.frame.IViewRestrictor;
import vrts.ob.gui.utils.print.IPrintable;

public class TwoPaneTheme extends JPanel implements ITheme {
    private final IViewRestrictor m_restrictor;
    private final JSplitPane m_splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private final JTabbedPane m_views = new JTabbedPane();

    public TwoPaneTheme(IViewRestrictor restrictor) {
        super(new BorderLayout());
        m_restrictor = restrictor;
        m_splitPane.setRightComponent(m_views);
        m_splitPane.setLeftComponent(null);
        add(m_splitPane, BorderLayout.CENTER);
    }

    public void addPersistentView(IView view) {
        if (view instanceof INavigationView) {
            m_splitPane.setLeftComponent(view.getViewComponent());
        } else if (m_restrictor == null || m_restrictor.isAllowedView(view)) {
            String title = view instanceof IPrintable ? ((IPrintable) view).getTitle() : view.getID();
            m_views.addTab(title, view.getViewComponent());
        }
    }
}
