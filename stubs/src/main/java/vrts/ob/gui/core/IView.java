/*
 * Stand-in for the management console, which is not available here: a view that a theme shows.
 */
package vrts.ob.gui.core;

import javax.swing.JComponent;

public interface IView {
    String getID();

    JComponent getViewComponent();
}
