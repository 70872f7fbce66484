/*
 * Stand-in for the management console, which is not available here: tells a theme which views it may
 * show.
 */
package vrts.ob.gui.core.frame;

import vrts.ob.gui.core.IView;

public interface IViewRestrictor {
    boolean isAllowedView(IView view);
}
