/*
 * Stand-in for the management console, which is not available here: hears changes of the current and
 * of the selected object.
 */
package vrts.ob.gui.core.event;

public interface ContextChangeListener {
    void currentContextChanged(ContextChangeEvent evt);

    void selectionContextChanged(ContextChangeEvent evt);
}
