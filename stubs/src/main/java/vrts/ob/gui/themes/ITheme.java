/*
 * Stand-in for the management console, which is not available here: a theme, the layout of a
 * perspective's views.
 */
package vrts.ob.gui.themes;

import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.IViewStore;

public interface ITheme extends IViewStore {
    void addPersistentView(IView view);
}
