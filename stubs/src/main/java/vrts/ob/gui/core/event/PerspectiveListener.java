/*
 * Stand-in for the management console, which is not available here: hears what happens to the
 * console's perspectives.
 */
package vrts.ob.gui.core.event;

public interface PerspectiveListener {
    void perspectiveAdded(PerspectiveEvent evt);

    void perspectiveRemoved(PerspectiveEvent evt);

    void perspectiveShown(PerspectiveEvent evt);

    void perspectiveHidden(PerspectiveEvent evt);
}
