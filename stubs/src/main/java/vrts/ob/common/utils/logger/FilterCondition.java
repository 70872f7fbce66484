/*
 * Stand-in for the console's centralized log client, which is not available here: one condition of a
 * log filter on a record key. "==" compares text ignoring case, ">" and "<" compare numbers; a range
 * (operator "==") holds the numbers from its low to its high end, each end included when its flag
 * says so.
 */
package vrts.ob.common.utils.logger;

import java.util.Objects;
import java.util.Vector;

import vrts.ob.ci.dom.PropertySet;

public class FilterCondition {
    private final String m_key;
    private final String m_op;
    private final String m_value;
    private final String[] m_range;
    private final boolean m_lowIncluded;
    private final boolean m_highIncluded;
    /** What the user typed, shown in place of the value. */
    private String m_inputValue;

    public FilterCondition(String key, String op, String value) {
        this(key, op, value, null, false, false);
        if (!op.equals("==") && !op.equals(">") && !op.equals("<")) {
            throw new IllegalArgumentException("Unknown operator: " + op);
        }
    }

    public FilterCondition(String key, String op, Vector range, boolean lowIncluded, boolean highIncluded) {
        this(key, op, null, new String[] {String.valueOf(range.get(0)), String.valueOf(range.get(1))},
                lowIncluded, highIncluded);
        if (!op.equals("==") || range.size() != 2) {
            throw new IllegalArgumentException("A range needs \"==\" and two ends: " + op + " " + range);
        }
    }

    private FilterCondition(String key, String op, String value, String[] range, boolean lowIncluded,
            boolean highIncluded) {
        m_key = key;
        m_op = op;
        m_value = value;
        m_range = range;
        m_lowIncluded = lowIncluded;
        m_highIncluded = highIncluded;
    }

    public void setInputValue(String inputValue) {
        m_inputValue = inputValue;
    }

    boolean matches(PropertySet record) {
        if (record.getProperty(m_key) == null) {
            return false;
        }
        String text = CentralizedLoggerUtility.text(record, m_key);
        if (m_range == null && m_op.equals("==")) {
            return text.equalsIgnoreCase(m_value);
        }
        Long n = CentralizedLoggerUtility.toLong(text);
        if (n == null) {
            return false;
        }
        if (m_range == null) {
            Long value = CentralizedLoggerUtility.toLong(m_value);
            return value != null && (m_op.equals(">") ? n > value : n < value);
        }
        Long low = CentralizedLoggerUtility.toLong(m_range[0]);
        Long high = CentralizedLoggerUtility.toLong(m_range[1]);
        return low != null && high != null
                && (m_lowIncluded ? n >= low : n > low) && (m_highIncluded ? n <= high : n < high);
    }

    /** For people: the key's last part, the operator and the input value where set. */
    String getDisplayString() {
        String value = m_inputValue != null ? m_inputValue
                : m_range == null ? m_value : m_range[0] + " - " + m_range[1];
        return m_key.substring(m_key.lastIndexOf('.') + 1) + " " + (m_op.equals("==") ? "=" : m_op) + " " + value;
    }

    /** As the filter string has it: key op "value", or key == ["low", "high"] ("(" or ")" for an end left out). */
    public String toString() {
        String operand = m_range == null ? quote(m_value)
                : (m_lowIncluded ? "[" : "(") + quote(m_range[0]) + ", " + quote(m_range[1]) + (m_highIncluded ? "]" : ")");
        return m_key + " " + m_op + " " + operand;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Equal key, operator and values; the input value only shows, so it is left out. */
    public boolean equals(Object o) {
        if (!(o instanceof FilterCondition)) {
            return false;
        }
        FilterCondition c = (FilterCondition) o;
        return m_key.equals(c.m_key) && m_op.equals(c.m_op) && Objects.equals(m_value, c.m_value)
                && Objects.deepEquals(m_range, c.m_range)
                && m_lowIncluded == c.m_lowIncluded && m_highIncluded == c.m_highIncluded;
    }

    public int hashCode() {
        return Objects.hash(m_key, m_op, m_value);
    }
}
