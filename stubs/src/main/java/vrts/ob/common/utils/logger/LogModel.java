/*
 * Stand-in for the console's centralized log client, which is not available here: the table model of
 * a log view. It holds what one fetch returned and shows at most one page of it. Alert columns:
 * severity (Integer 1..4), date and time, message, class, host, source. Task columns: name, target,
 * host, start, end, user.
 */
package vrts.ob.common.utils.logger;

import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class LogModel extends AbstractTableModel {
    private int m_pageSize;
    private final int m_columns;
    private int m_startPosition;
    private volatile ArrayList m_data = new ArrayList();

    /** logType: "AlertLog" or "TaskLog"; the rows it is given (Alert or Task) tell the columns. */
    public LogModel(int pageSize, int columns, String logType) {
        m_pageSize = pageSize;
        m_columns = columns;
    }

    /** The page size. */
    public int getTotalLogs() {
        return m_pageSize;
    }

    public void setTotalLogs(int pageSize) {
        m_pageSize = pageSize;
    }

    public int getStartPosition() {
        return m_startPosition;
    }

    public void setStartPosition(int startPosition) {
        m_startPosition = startPosition;
    }

    /** The rows of Alert or Task (null for none); the table hears of it on the event thread. */
    public void setTableData(ArrayList data) {
        m_data = data == null ? new ArrayList() : data;
        if (SwingUtilities.isEventDispatchThread()) {
            fireTableDataChanged();
        } else {
            SwingUtilities.invokeLater(this::fireTableDataChanged);
        }
    }

    public int getRowCount() {
        return Math.min(m_data.size(), m_pageSize);
    }

    public int getColumnCount() {
        return m_columns;
    }

    /** Null when the row is out of range or holds no alert. */
    public Alert getAlertAtRow(int row) {
        Object o = row >= 0 && row < getRowCount() ? m_data.get(row) : null;
        return o instanceof Alert ? (Alert) o : null;
    }

    /** Null when the row is out of range or holds no task. */
    public Task getTaskAtRow(int row) {
        Object o = row >= 0 && row < getRowCount() ? m_data.get(row) : null;
        return o instanceof Task ? (Task) o : null;
    }

    public Object getValueAt(int row, int column) {
        Alert a = getAlertAtRow(row);
        if (a != null) {
            Object[] values = {Integer.valueOf(a.getSeverity()), a.getDateTime(), a.getMessage(),
                    a.getClassification(), a.getHost(), a.getSource()};
            return values[column];
        }
        Task t = getTaskAtRow(row);
        if (t != null) {
            Object[] values = {t.getName(), t.getTarget(), t.getHost(), t.getStartTime(), t.getEndTime(), t.getUser()};
            return values[column];
        }
        return null;
    }
}
