/*
 * Stand-in for the object-bus server, which is not available here: an unsigned 32-bit value, such as
 * a message id.
 */
package vrts.ob.ci.lang.dom;

public class Uint32 {
    private final long m_value;

    /** Keeps the low 32 bits of the value. */
    public Uint32(long value) {
        m_value = value & 0xFFFFFFFFL;
    }

    public long longValue() {
        return m_value;
    }

    public String toString() {
        return Long.toString(m_value);
    }
}
