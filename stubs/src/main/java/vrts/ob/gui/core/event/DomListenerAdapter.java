/*
 * Stand-in for the management console, which is not available here: a listener for a container's
 * events; subclasses override what they handle.
 */
package vrts.ob.gui.core.event;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;

public class DomListenerAdapter {
    public void onConnectionBreakOnQueue(IContainer container) {
    }

    public void onChangeOnQueue(ChangeNotification notification) {
    }
}
