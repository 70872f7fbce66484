/*
 * Stand-in for the object-bus server, which is not available here: an object of a container.
 */
package vrts.ob.ci.dom;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.lang.dom.VxObjID;

public interface IData {
    VxObjID getId();

    String getType();

    boolean isA(String type);

    /** Null when the object has no such property. */
    Property getProperty(String key);

    PropertySet getProperties();

    IContainer getParentContainer();

    long getFlags();

    void addChild(VxObjID id);

    /** Throws XError when the id is not a child of this object. */
    void removeChild(VxObjID id);

    OperationResponse callDispatch(ISISOperation operation);
}
