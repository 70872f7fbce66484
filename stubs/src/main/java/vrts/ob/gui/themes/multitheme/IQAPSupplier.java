/*
 * Stand-in for the management console, which is not available here: supplies a perspective: its
 * title ("title##DELIMITER##mnemonic"), icon, tool tip, views and the restrictor of its views.
 * Icon size 1 is the small (16 pixel) icon.
 */
package vrts.ob.gui.themes.multitheme;

import javax.swing.Icon;

import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.core.frame.IViewRestrictor;
import vrts.ob.gui.extension.IViewStore;

public interface IQAPSupplier {
    String getTitle();

    Icon getIcon(int imageSize);

    String getToolTip();

    INavigationView getTopLevelNavigationView();

    void addTopLevelNavigationView(IViewStore viewStore);

    void addOtherViews(IViewStore viewStore);

    IViewRestrictor getViewRestrictor();
}
