/*
 * Stand-in for the object-bus server, which is not available here: one keyed value of an object.
 */
package vrts.ob.ci.dom;

public class Property {
    private String m_key;
    private Object m_value;

    public Property(int type, long value) {
        m_value = Long.valueOf(value);
    }

    public void setKey(String key) {
        m_key = key;
    }

    public String getKey() {
        return m_key;
    }

    public void setValue(Object value) {
        m_value = value;
    }

    public Object getValue() {
        return m_value;
    }
}
