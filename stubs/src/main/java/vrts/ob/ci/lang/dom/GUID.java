/*
 * Stand-in for the object-bus server, which is not available here: a globally unique identifier, equal
 * to another one of the same text.
 */
package vrts.ob.ci.lang.dom;

public class GUID {
    private final String m_value;

    public GUID(String value) {
        m_value = value;
    }

    public String toString() {
        return m_value;
    }

    public boolean equals(Object o) {
        return o instanceof GUID && m_value.equals(((GUID) o).m_value);
    }

    public int hashCode() {
        return m_value.hashCode();
    }
}
