/*
 * Checks the filter dialog of the alert and task views. start loads one host's alerts and tasks
 * into a MemoryContainer, initializes the plug-in on the event thread and waits for the first
 * fetch; open queues a click on the view's configure button and polls for the FilterDialog. The
 * dialog and its message boxes are modal and hold the event thread, so clicks go through
 * invokeLater and message polls for the box and disposes it. Fixture times sit on both sides of
 * DAY's midnights, so the date filters are tested at the day's edges.
 */
package vrts.ob.gui.logger.extension.view;

import static vrts.ob.gui.logger.extension.view.LogViewJobsTest.find;
import static vrts.ob.gui.logger.extension.view.LogViewJobsTest.settle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import vrts.ob.ci.dom.MemoryContainer;
import vrts.ob.ci.dom.MemoryData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.logger.extension.LogEntryPoint;

class FilterDialogTest {
    /**
     * The day that fixture times starting "10T" fall on; "09T" times are the day before and "11T"
     * the day after.
     */
    static final String DAY = "03/10/2026";

    /**
     * Builds a record from key and value pairs in turn; a String of two digits then T, such as
     * "10T12:00:00", is completed with the fixed year and month, parsed as a local date-time and
     * stored as epoch seconds in the system zone, while other values are stored as given.
     */
    static PropertySet rec(Object... kv) {
        PropertySet r = new PropertySet();
        for (int i = 0; i < kv.length; i += 2) {
            Property p = new Property(0, 0L);
            p.setKey((String) kv[i]);
            p.setValue(kv[i + 1] instanceof String && ((String) kv[i + 1]).matches("\\d\\dT.*")
                    ? LocalDateTime.parse("2026-03-" + kv[i + 1]).atZone(ZoneId.systemDefault()).toEpochSecond()
                    : kv[i + 1]);
            r.insert(p);
        }
        return r;
    }

    /**
     * Every alert is on host h1; its classification and details are the message with C or D in
     * front, as the details panel test expects.
     */
    static PropertySet alert(String msg, int severity, String source, String time) {
        return rec("SourceComputer", "h1", "SourceProvider", source, "GenericAlertPropset.AlertSeverity", severity,
                "GenericAlertPropset.TimeStampSeconds", time, "GenericAlertPropset.Message", msg,
                "GenericAlertPropset.Classification", "C" + msg, "GenericAlertPropset.Details", "D" + msg);
    }

    static PropertySet task(String name, int level, String user, String start, String end) {
        return rec("host", "h1", "name", name, "target", "v" + name, "level", level, "user", user,
                "starttime", start, "endtime", end);
    }

    /** Starts the plug-in on one host and its logs; returns its view of that type once fetched. */
    static <V> V start(Class<V> type) throws Exception {
        MemoryContainer c = new MemoryContainer();
        c.add(new MemoryData("VRTS_HostAgent", "h1.example.com"));
        MemoryData alerts = new MemoryData("vea_log", "AlertLog");
        MemoryData tasks = new MemoryData("vea_log", "TaskLog");
        c.add(alerts);
        c.add(tasks);
        // a1 is one second before DAY, a2 its first second, a5 its last and a6 the next midnight;
        // a3 differs by severity and a4 by source.
        alerts.addRecord(alert("a1", 1, "Disk", "09T23:59:59"));
        alerts.addRecord(alert("a2", 1, "Disk", "10T00:00:00"));
        alerts.addRecord(alert("a3", 2, "Disk", "10T12:00:00"));
        alerts.addRecord(alert("a4", 1, "Net", "10T13:00:00"));
        alerts.addRecord(alert("a5", 1, "Disk", "10T23:59:59"));
        alerts.addRecord(alert("a6", 1, "Disk", "11T00:00:00"));
        // t1 starts the day before, t3 ends the day after, t2 is bob's and t5 alone has level 1.
        tasks.addRecord(task("t1", 0, "ann", "09T10:00:00", "10T01:00:00"));
        tasks.addRecord(task("t2", 0, "bob", "10T09:00:00", "10T09:30:00"));
        tasks.addRecord(task("t3", 0, "ann", "10T22:00:00", "11T02:00:00"));
        tasks.addRecord(task("t4", 0, "ann", "10T08:00:00", "10T09:00:00"));
        tasks.addRecord(task("t5", 1, "ann", "10T23:00:00", "11T03:00:00"));
        JFrame frame = new JFrame();
        // The main frame is set before init, and the views are then looked for inside it.
        edt(() -> {
            FrameManager.getInstance().setMainFrame(frame);
            new LogEntryPoint().init(new Environment(c));
        });
        settle();
        return find(frame, type).get(0);
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks later: the event thread may stay in a modal dialog that the click opens. */
    static void press(Container root, String text) {
        // It returns before the click runs; callers wait with message, closed or window.
        SwingUtilities.invokeLater(find(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get()::doClick);
    }

    static Window window(Predicate<Window> test) throws InterruptedException {
        // Polls every 50 ms for about ten seconds; only showing windows count, so disposed ones
        // are skipped.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && test.test(w)) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no such window");
    }

    /** Closes the message box that the code opened; returns its message. */
    static String message() throws Exception {
        Window w = window(x -> !find(x, JOptionPane.class).isEmpty());
        String text = String.valueOf(find(w, JOptionPane.class).get(0).getMessage());
        // Disposing the box's window ends its modal loop, letting the handler that raised it go
        // on.
        edt(w::dispose);
        edt(() -> {});
        return text;
    }

    static FilterDialog open(LogView view) throws Exception {
        SwingUtilities.invokeLater(view.m_configButton::doClick);
        return (FilterDialog) window(w -> w instanceof FilterDialog);
    }

    static void closed(Window w) throws Exception {
        for (int i = 0; i < 200 && w.isShowing(); i++) {
            Thread.sleep(50);
        }
        settle();
    }

    static List<Object> column(JTable table, int column) throws Exception {
        List<Object> values = new ArrayList<>();
        edt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                values.add(table.getValueAt(row, column));
            }
        });
        return values;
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
    void alertFilterAppliesEveryTickedConditionAndEscapeBringsBackTheAcceptedOnes() throws Exception {
        AlertLogView view = start(AlertLogView.class);
        FilterDialog dialog = open(view);
        List<JCheckBox> boxes = find(dialog, JCheckBox.class);
        List<JComboBox> combos = find(dialog, JComboBox.class);
        List<JTextField> fields = find(dialog, JTextField.class);
        List<String> severities = new ArrayList<>();
        edt(() -> {
            // Each of the first four severity items is drawn by the combo's renderer and must give
            // a label with an icon.
            for (int i = 0; i < 4; i++) {
                JLabel label = (JLabel) combos.get(0).getRenderer().getListCellRendererComponent(new JList(),
                        combos.get(0).getItemAt(i), i, false, false);
                assertNotNull(label.getIcon());
                severities.add(label.getText());
            }
        });
        assertEquals(List.of("Critical", "Error", "Warning", "Information"), severities);
        press(dialog, "Help");
        assertTrue(message().contains("\"Filtering.Alerts\""));

        edt(() -> {
            // Ticks every condition; from the checks below, box 1 pairs with field 0 (source) and
            // box 2 with field 1 (date).
            boxes.forEach(JCheckBox::doClick);
            fields.get(0).setText("Disk");
            // Combo 1 is the date operator; no date has been typed yet, so the first OK is
            // rejected with the message checked below.
            combos.get(1).setSelectedItem("=");
        });
        press(dialog, "OK");
        assertEquals("Invalid date.Please enter the date again.", message());
        assertTrue(dialog.isShowing());
        edt(() -> fields.get(1).setText(DAY));
        press(dialog, "OK");
        closed(dialog);
        // Column 2 is the message: severity 1, source Disk and the day leave a5 and a2, as a3 is
        // severity 2, a4 is on Net, and a1 and a6 lie outside the day.
        assertEquals(List.of("a5", "a2"), column(view.m_table, 2));
        assertEquals("(Showing Alerts where AlertSeverity = 1 and SourceProvider = Disk and TimeStampSeconds = 03/10/2026)",
                view.m_filterText.getText());

        // The components found at the first open are used here too, so the test expects the view
        // to show the same dialog again.
        FilterDialog again = open(view);
        edt(() -> {
            boxes.get(1).doClick();
            boxes.get(2).doClick();
            fields.get(1).setText("03/11/2026");
            JComponent pane = (JComponent) again.getContentPane();
            pane.getActionMap().get(pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))).actionPerformed(null);
        });
        closed(again);
        // Escape discards the unticks and the new date: both boxes are ticked again with editable
        // fields holding the accepted text, and the table keeps its rows.
        edt(() -> {
            assertTrue(boxes.get(1).isSelected() && fields.get(0).isEditable());
            assertTrue(boxes.get(2).isSelected() && fields.get(1).isEditable());
            assertEquals("Disk", fields.get(0).getText());
            assertEquals(DAY, fields.get(1).getText());
        });
        assertEquals(List.of("a5", "a2"), column(view.m_table, 2));
    }

    @Test
    void taskFilterAppliesUserStartAndEndDate() throws Exception {
        TaskLogView view = start(TaskLogView.class);
        FilterDialog dialog = open(view);
        press(dialog, "Help");
        assertTrue(message().contains("\"Filtering.Tasks\""));
        List<JTextField> fields = find(dialog, JTextField.class);
        edt(() -> {
            find(dialog, JCheckBox.class).forEach(JCheckBox::doClick);
            // The spaces around ann are expected to be trimmed, as the filter text shows plain
            // ann.
            fields.get(0).setText(" ann ");
            find(dialog, JComboBox.class).get(0).setSelectedIndex(2);
            fields.get(1).setText(DAY);
            fields.get(2).setText(DAY);
        });
        press(dialog, "OK");
        closed(dialog);
        // Only t3 matches: t2 is bob's, t1 starts the day before, t4 ends on the day and t5 is a
        // level-1 sub-task.
        assertEquals(List.of("t3"), column(view.m_table, 0));
        assertEquals("(Showing Tasks where user = ann and starttime = 03/10/2026 and endtime > 03/10/2026)",
                view.m_filterText.getText());

        FilterDialog again = open(view);
        // Unticks all three; after Cancel every field is editable again, as all three conditions
        // were accepted.
        edt(() -> find(again, JCheckBox.class).forEach(JCheckBox::doClick));
        press(again, "Cancel");
        closed(again);
        edt(() -> fields.forEach(f -> assertTrue(f.isEditable())));
    }

    /**
     * "=" keeps the four alerts on the day, from a2 at its first second to a5 at its last; only a1
     * is before and only a6, at the next midnight, is after.
     */
    @ParameterizedTest
    @CsvSource({">, a6", "<, a1", "=, a5 a4 a3 a2"})
    void eachDateOperatorTakesTheWholeDay(String op, String rows) throws Exception {
        AlertLogView view = start(AlertLogView.class);
        FilterDialog dialog = open(view);
        edt(() -> {
            find(dialog, JCheckBox.class).get(2).doClick();
            find(dialog, JComboBox.class).get(1).setSelectedItem(op);
            find(dialog, JTextField.class).get(1).setText(DAY);
        });
        press(dialog, "OK");
        closed(dialog);
        assertEquals(List.of(rows.split(" ")), column(view.m_table, 2));
    }

    /**
     * row picks both the box and the field: 1 for the start date, 2 for the end date.
     */
    @ParameterizedTest
    @CsvSource({"1, start", "2, end"})
    void anInvalidDateInEitherTaskFieldKeepsTheDialogOpen(int row, String name) throws Exception {
        FilterDialog dialog = open(start(TaskLogView.class));
        JTextField field = find(dialog, JTextField.class).get(row);
        edt(() -> {
            find(dialog, JCheckBox.class).get(row).doClick();
            // A day its month doesn't have, so the date is rejected and the field reset to the
            // format hint.
            field.setText("02/30/2026");
        });
        press(dialog, "OK");
        assertEquals("Invalid " + name + " date.Please enter the date again.", message());
        assertTrue(dialog.isShowing());
        assertEquals("mm/dd/yyyy", field.getText());
    }

    @Test
    void cancelAfterARejectedOkBringsBackTheAcceptedValues() throws Exception {
        TaskLogView view = start(TaskLogView.class);
        FilterDialog dialog = open(view);
        List<JCheckBox> boxes = find(dialog, JCheckBox.class);
        List<JTextField> fields = find(dialog, JTextField.class);
        edt(() -> {
            boxes.get(0).doClick();
            fields.get(0).setText("ann");
        });
        press(dialog, "OK");
        closed(dialog);
        FilterDialog again = open(view);
        edt(() -> {
            // Clicking every box unticks user and ticks start and end; month 13 makes the end date
            // invalid.
            boxes.forEach(JCheckBox::doClick);
            fields.get(1).setText(DAY);
            fields.get(2).setText("13/01/2026");
        });
        press(again, "OK");
        message();
        press(again, "Cancel");
        closed(again);
        edt(() -> {
            // Cancel brings back the accepted state: only user ticked, ann in its field, and ann's
            // top-level tasks by newest start.
            assertEquals(List.of(true, false, false), boxes.stream().map(JCheckBox::isSelected).toList());
            assertTrue(fields.get(0).isEditable());
            assertEquals("ann", fields.get(0).getText());
        });
        assertEquals(List.of("t3", "t4", "t1"), column(view.m_table, 0));
    }
}
