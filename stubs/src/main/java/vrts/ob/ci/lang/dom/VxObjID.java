/*
 * Stand-in for the object-bus server, which is not available here: an object's id, equal to another
 * id of the same text.
 */
package vrts.ob.ci.lang.dom;

public class VxObjID {
    private final String m_value;

    public VxObjID(String value) {
        m_value = value;
    }

    public String toString() {
        return m_value;
    }

    public boolean equals(Object o) {
        return o instanceof VxObjID && m_value.equals(((VxObjID) o).m_value);
    }

    public int hashCode() {
        return m_value.hashCode();
    }
}
