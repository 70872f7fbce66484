/*
 * Stand-in for the management console, which is not available here: a view that a theme shows as its
 * navigation pane.
 */
package vrts.ob.gui.core;

public interface INavigationView extends IView {
}
