/*
 * Stand-in for the console's centralized log client, which is not available here: conditions, each
 * with its conjunction ("and" or "or"), in the order they were added. toString() gives the filter
 * string that CentralizedLoggerUtility.getLogs reads back:
 *   filter    = "" | condition { " " conjunction " " condition }
 *   condition = key " " op " " operand          (op: "==", ">" or "<"; key without spaces)
 *   operand   = quoted | ("[" | "(") quoted ", " quoted ("]" | ")")     (a range, with "==")
 *   quoted    = '"' text '"', with \" and \\ inside
 * The first condition's conjunction is left out; "and" binds before "or".
 */
package vrts.ob.common.utils.logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.dom.PropertySet;

public class LogFilter {
    private final LinkedHashMap m_conditions = new LinkedHashMap();

    public void addCondition(FilterCondition condition, String conjunction) {
        m_conditions.put(condition, conjunction);
    }

    public void removeCondition(FilterCondition condition) {
        m_conditions.remove(condition);
    }

    public boolean containsCondition(FilterCondition condition) {
        return m_conditions.containsKey(condition);
    }

    /** A copy: each condition to its conjunction, in the order added. */
    public HashMap getFilterConditions() {
        return new LinkedHashMap(m_conditions);
    }

    public int getFilterConditionsCount() {
        return m_conditions.size();
    }

    /** For people: each condition with the value the user typed where set, joined by conjunctions. */
    public String getDisplayString() {
        return join(true);
    }

    public String toString() {
        return join(false);
    }

    private String join(boolean display) {
        StringBuilder text = new StringBuilder();
        for (Iterator it = m_conditions.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            FilterCondition c = (FilterCondition) e.getKey();
            if (text.length() > 0) {
                text.append(' ').append(e.getValue()).append(' ');
            }
            text.append(display ? c.getDisplayString() : c.toString());
        }
        return text.toString();
    }

    boolean matches(PropertySet record) {
        boolean any = false;
        boolean all = true;
        for (Iterator it = m_conditions.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if ("or".equals(e.getValue())) {
                any |= all;
                all = true;
            }
            all &= ((FilterCondition) e.getKey()).matches(record);
        }
        return any || all;
    }

    /** Reads a filter string back; throws IllegalArgumentException where it does not follow the grammar. */
    static LogFilter parse(String filter) {
        LogFilter parsed = new LogFilter();
        Cursor in = new Cursor(filter == null ? "" : filter);
        String conjunction = "and";
        while (!in.atEnd()) {
            parsed.addCondition(in.condition(), conjunction);
            if (!in.atEnd()) {
                conjunction = in.word().toLowerCase();
                if (!conjunction.equals("and") && !conjunction.equals("or") || in.atEnd()) {
                    throw new IllegalArgumentException("Bad or trailing conjunction in: " + filter);
                }
            }
        }
        return parsed;
    }

    private static final class Cursor {
        private final String m_text;
        private int m_pos;

        Cursor(String text) {
            m_text = text;
        }

        boolean atEnd() {
            while (m_pos < m_text.length() && m_text.charAt(m_pos) == ' ') {
                m_pos++;
            }
            return m_pos == m_text.length();
        }

        /** The next character as it stands, spaces included. */
        char read() {
            if (m_pos == m_text.length()) {
                throw new IllegalArgumentException("Filter ends early: " + m_text);
            }
            return m_text.charAt(m_pos++);
        }

        char next() {
            atEnd();
            return read();
        }

        String word() {
            if (atEnd()) {
                throw new IllegalArgumentException("Filter ends early: " + m_text);
            }
            int from = m_pos;
            while (m_pos < m_text.length() && m_text.charAt(m_pos) != ' ') {
                m_pos++;
            }
            return m_text.substring(from, m_pos);
        }

        String quoted() {
            if (next() != '"') {
                throw new IllegalArgumentException("Quote expected at " + (m_pos - 1) + ": " + m_text);
            }
            StringBuilder value = new StringBuilder();
            for (char c = read(); c != '"'; c = read()) {
                value.append(c == '\\' ? read() : c);
            }
            return value.toString();
        }

        FilterCondition condition() {
            String key = word();
            String op = word();
            char open = next();
            if (open != '[' && open != '(') {
                m_pos--;
                return new FilterCondition(key, op, quoted());
            }
            String low = quoted();
            if (next() != ',') {
                throw new IllegalArgumentException("Comma expected at " + (m_pos - 1) + ": " + m_text);
            }
            String high = quoted();
            char close = next();
            if (close != ']' && close != ')') {
                throw new IllegalArgumentException("End of range expected at " + (m_pos - 1) + ": " + m_text);
            }
            return new FilterCondition(key, op, new Vector(Arrays.asList(low, high)), open == '[', close == ']');
        }
    }
}
