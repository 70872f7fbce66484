/*
 * Stand-in for the object-bus server, which is not available here: what an operation answered.
 */
package vrts.ob.ci.dom;

public class OperationResponse {
    private final int m_result;
    private final PropertySet m_propertySet;

    public OperationResponse(int result, PropertySet propertySet) {
        m_result = result;
        m_propertySet = propertySet;
    }

    public int getResult() {
        return m_result;
    }

    public PropertySet getPropertySet() {
        return m_propertySet;
    }
}
