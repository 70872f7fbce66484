/*
 * Stand-in for the object-bus server, which is not available here: an unsigned 64-bit property value.
 */
package vrts.ob.ci.lang.dom;

public class Uint64 {
    private final long m_value;

    public Uint64(long value) {
        m_value = value;
    }

    public long longValue() {
        return m_value;
    }

    public String toString() {
        return Long.toUnsignedString(m_value);
    }
}
