/*
 * Stand-in for the object-bus server, which is not available here: tells a listener which object of
 * which container changed.
 */
package vrts.ob.ci.dom.notify;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.lang.dom.VxObjID;

public class ChangeNotification {
    private final IContainer m_container;
    private final VxObjID m_objectId;

    public ChangeNotification(IContainer container, VxObjID objectId) {
        m_container = container;
        m_objectId = objectId;
    }

    public IContainer getParentContainer() {
        return m_container;
    }

    public VxObjID getObjectId() {
        return m_objectId;
    }
}
