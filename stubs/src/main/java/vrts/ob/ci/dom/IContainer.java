/*
 * Stand-in for the object-bus server, which is not available here: a database of objects.
 */
package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.event.DomListenerAdapter;

public interface IContainer {
    /** The objects of that type, as IData. */
    Vector getObjects(String type);

    /** Throws XError when the container does not hold the id. */
    IData getObject(VxObjID id);

    boolean existsObject(VxObjID id);

    /** Throws XError when the container does not hold the id. */
    void deleteObject(VxObjID id);

    void registerForEvent(DomListenerAdapter listener, String pattern);
}
