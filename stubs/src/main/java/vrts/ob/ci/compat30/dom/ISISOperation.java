/*
 * Stand-in for the object-bus server, which is not available here: an operation sent to an object:
 * its code and its named values.
 */
package vrts.ob.ci.compat30.dom;

import java.util.HashMap;

public class ISISOperation {
    private final int m_flags;
    private final int m_opCode;
    private final HashMap m_values = new HashMap();

    public ISISOperation(int flags, int opCode) {
        m_flags = flags;
        m_opCode = opCode;
    }

    public int getOperationCode() {
        return m_opCode;
    }

    public void setOperationValue(String key, Object value) {
        m_values.put(key, value);
    }

    public Object getOperationValue(String key) {
        return m_values.get(key);
    }
}
