/*
 * Stand-in for the management console, which is not available here: draws a column header as the
 * table header draws its own: the header's font and colours, its cell border, text left-aligned.
 */
package vrts.ob.gui.views.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class ObHeaderRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        JTableHeader header = table == null ? null : table.getTableHeader();
        if (header != null) {
            setFont(header.getFont());
            setForeground(header.getForeground());
            setBackground(header.getBackground());
        }
        setHorizontalAlignment(LEFT);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}
