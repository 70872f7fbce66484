/*
 * Checks the details panel that a double-click on a log row opens, over the alerts and tasks that
 * FilterDialogTest.start loads. open selects a row, posts a double-click on the event thread and
 * polls for the window holding the panel. press clicks NEXT or PREVIOUS n times, then reads every
 * text field and that button's enabled state, so the test can follow the panel and the table
 * selection moving together.
 */
package vrts.ob.gui.logger.extension.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static vrts.ob.gui.logger.extension.view.LogViewJobsTest.find;
import static vrts.ob.gui.logger.extension.view.FilterDialogTest.edt;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.isis.alert.ConsoleMessageDetailsPanel;

class DetailsDialogTest {
    /** Double-clicks the row; returns the details panel then shown. */
    static ConsoleMessageDetailsPanel open(LogView view, int row) throws Exception {
        JTable t = view.m_table;
        edt(() -> {
            t.setRowSelectionInterval(row, row);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
        });
        return find(FilterDialogTest.window(w -> !find(w, ConsoleMessageDetailsPanel.class).isEmpty()),
                ConsoleMessageDetailsPanel.class).get(0);
    }

    /** Presses Next or Previous n times; answers the fields shown and whether the button is still enabled. */
    static List<Object> press(ConsoleMessageDetailsPanel panel, String name, int n) throws Exception {
        // Buttons are matched by component name, not label text; get throws if none has that name.
        JButton button = find(panel, JButton.class).stream().filter(b -> name.equals(b.getName())).findFirst().get();
        for (int i = 0; i < n; i++) {
            // A disabled button's doClick fires no action, so presses past the end change nothing.
            edt(button::doClick);
        }
        return List.of(find(panel, JTextComponent.class).stream().map(JTextComponent::getText).toList(), button.isEnabled());
    }

    /** A task row's values in the order the details show them. */
    static List<String> row(JTable table, int row) {
        // Puts table columns in the order 0, 1, 2, 5, 3, 4 that the panel's fields use; for t3 the
        // first four are t3, vt3, h1, ann.
        return java.util.stream.IntStream.of(0, 1, 2, 5, 3, 4).mapToObj(c -> String.valueOf(table.getValueAt(row, c))).toList();
    }

    @AfterEach
    void dispose() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    void aRowsDetailsFollowNextAndPreviousUpToTheLastAndFirstRow() throws Exception {
        AlertLogView alerts = FilterDialogTest.start(AlertLogView.class);
        TaskLogView tasks = find(FrameManager.getInstance().getMainFrame(), TaskLogView.class).get(0);
        JTable table = alerts.m_table;
        // Alerts list newest first, a6 at row 0 down to a1 at row 5, so row 4 is a2.
        ConsoleMessageDetailsPanel panel = open(alerts, 4);
        assertEquals(List.of(List.of("Critical", table.getValueAt(4, 1), "h1", "Disk", "Ca2", "a2", "Da2"), true),
                press(panel, "NEXT", 0));
        // The first press reaches a1 on the last row and disables Next; the second press does
        // nothing.
        assertEquals(List.of(List.of("Critical", table.getValueAt(5, 1), "h1", "Disk", "Ca1", "a1", "Da1"), false),
                press(panel, "NEXT", 2));
        assertEquals(5, table.getSelectedRow());
        // Five presses take row 5 to row 0, where Previous disables.
        assertEquals(false, press(panel, "PREVIOUS", 5).get(1));
        assertEquals(0, table.getSelectedRow());
        assertEquals("a6", ((List) press(panel, "PREVIOUS", 0).get(0)).get(5));

        // Closing the alert details first keeps open from finding that window again.
        edt(alerts.m_dialog::dispose);
        table = tasks.m_table;
        panel = open(tasks, 0);
        List<String> t3 = row(table, 0);
        assertEquals(List.of("t3", "vt3", "h1", "ann"), t3.subList(0, 4));
        assertEquals(List.of(t3, false), press(panel, "PREVIOUS", 0));
        // The four top-level tasks fill rows 0 to 3; the third press reaches row 3 and the fourth
        // does nothing.
        assertEquals(List.of(row(table, 3), false), press(panel, "NEXT", 4));
        assertEquals(3, table.getSelectedRow());
    }
}
