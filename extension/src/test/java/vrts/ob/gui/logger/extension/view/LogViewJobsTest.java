/*
 * Runs the alert and task log views from plug-in start in a shown frame over a generated
 * container, through paging, host selection, refresh after data changes, new messages, copies and
 * printing. start builds the container, initializes the plug-in on the event thread, finds both
 * views and settles. column reads on the event thread, while click and selectHost act on it and
 * then settle, since each fetch runs off the event thread and hands its rows back. find and settle
 * serve the other view tests too.
 */
package vrts.ob.gui.logger.extension.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.print.Pageable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.MemoryContainer;
import vrts.ob.ci.dom.MemoryData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.logger.extension.LogEntryPoint;
import vrts.ob.gui.logger.extension.LoggerUtility;
import vrts.ob.gui.utils.print.printers.table.TableSelectionPrinter;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.utils.task.SchedulableTask;

/** The views' jobs, each from the start of the plug-in in a console window. */
public class LogViewJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh frame, disposed in
     * close.
     */
    private final JFrame frame = new JFrame();
    private MemoryContainer container;
    private AlertLogView alerts;
    private TaskLogView tasks;

    /** A record of the keys and values given in turn. */
    public static PropertySet record(Object... keysAndValues) {
        // Unlike FilterDialogTest.rec, values are stored as given, so times are passed as numbers.
        PropertySet record = new PropertySet();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Property p = new Property(0, 0L);
            p.setKey((String) keysAndValues[i]);
            p.setValue(keysAndValues[i + 1]);
            record.insert(p);
        }
        return record;
    }

    /**
     * Hosts alpha.example.com and Beta.example.com; n alerts "a0".. and n top-level tasks "t0".., the
     * even ones on alpha and the odd ones on beta, every third task by bob, each task with a sub-task.
     */
    public static MemoryContainer container(int n) {
        // The records name hosts in lower case while the second agent's name starts with a
        // capital; the tests expect its records to match it all the same.
        MemoryContainer c = new MemoryContainer();
        c.add(new MemoryData("VRTS_HostAgent", "alpha.example.com"));
        c.add(new MemoryData("VRTS_HostAgent", "Beta.example.com"));
        MemoryData alertLog = new MemoryData("vea_log", "AlertLog");
        MemoryData taskLog = new MemoryData("vea_log", "TaskLog");
        c.add(alertLog);
        c.add(taskLog);
        for (int i = 0; i < n; i++) {
            String host = i % 2 == 0 ? "alpha" : "beta";
            String user = i % 3 == 0 ? "bob" : "root";
            // Alert and task i share a time of 1000 + 60 * i seconds, so a higher i is newer: with
            // n = 30, a29 at 2740 is the newest.
            long time = 1000 + 60 * i;
            alertLog.addRecord(record("SourceComputer", host, "GenericAlertPropset.AlertSeverity", 1 + i % 4,
                    "GenericAlertPropset.TimeStampSeconds", time, "GenericAlertPropset.Message", "a" + i));
            taskLog.addRecord(record("host", host, "user", user, "name", "t" + i, "level", 0, "starttime", time));
            // The level-1 sub-task starts a second after its parent; the tests expect only level-0
            // names in the task table.
            taskLog.addRecord(record("host", host, "user", user, "name", "s" + i, "level", 1, "starttime", time + 1));
        }
        return c;
    }

    private void start(int n) throws Exception {
        container = container(n);
        SwingUtilities.invokeAndWait(() -> {
            FrameManager.getInstance().setMainFrame(frame);
            new LogEntryPoint().init(new Environment(container));
            frame.setSize(900, 600);
            frame.setVisible(true);
        });
        // The views are found straight after init, before the first fetch has settled.
        alerts = find(frame, AlertLogView.class).get(0);
        tasks = find(frame, TaskLogView.class).get(0);
        settle();
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    public static <T> List<T> find(Container parent, Class<T> type) {
        // Depth first, each component before its descendants, the parent itself left out; windows
        // that are not children, such as dialogs, are not searched.
        List<T> found = new ArrayList<>();
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /** Waits until the event thread and the fetch thread are idle, a few rounds, as each hands work to the other. */
    public static void settle() throws Exception {
        // Each round flushes the event queue, then schedules a task with AsynchUtility and fails
        // the test unless that task runs within ten seconds.
        for (int round = 0; round < 3; round++) {
            SwingUtilities.invokeAndWait(() -> { });
            CountDownLatch done = new CountDownLatch(1);
            AsynchUtility.scheduleAsynchronousTask(null, new SchedulableTask() {
                public void execute() {
                    done.countDown();
                }
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The column's values, read on the event thread. */
    static List<Object> column(LogView view, int column) throws Exception {
        List<Object> values = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < view.m_table.getRowCount(); row++) {
                values.add(view.m_table.getValueAt(row, column));
            }
        });
        return values;
    }

    static void click(JButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
        settle();
    }

    private void assertArrows(LogView view, boolean left, boolean right) {
        // The left and right arrows page back and forward.
        assertEquals(left, view.getLeftButton().isEnabled(), "left arrow");
        assertEquals(right, view.getRightButton().isEnabled(), "right arrow");
    }

    private void selectHost(int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> find(frame, JTree.class).get(0).setSelectionRow(row));
        settle();
    }

    @Test
    void pagingShowsOnePageNewestFirstAndRestartsWhenThePageSizeChanges() throws Exception {
        start(30);
        List<Object> page = column(alerts, 2);
        // 30 alerts on a default page of 25, newest first; the left arrow is disabled on the first
        // page.
        assertEquals(25, page.size());
        assertEquals("a29", page.get(0));
        assertArrows(alerts, false, true);
        click(alerts.getRightButton());
        // The second page holds the five left, and its right arrow is disabled.
        assertEquals(List.of("a4", "a3", "a2", "a1", "a0"), column(alerts, 2));
        assertArrows(alerts, true, false);
        click(alerts.getLeftButton());
        assertEquals(page, column(alerts, 2));
        assertArrows(alerts, false, true);

        click(alerts.getRightButton());
        // Changing the page size while on the second page restarts at the first: its ten newest.
        SwingUtilities.invokeAndWait(() -> alerts.m_filterNumberComboBox.setSelectedItem(10));
        settle();
        assertEquals(page.subList(0, 10), column(alerts, 2));
        assertArrows(alerts, false, true);
    }

    @Test
    void aHostListsItsAlertsAndTopLevelTasksAndAHiddenViewFetchesWhenShown() throws Exception {
        start(30);
        // Tree row 1 is the second host, judging by the filter text; its odd-numbered half of the
        // 30 records is 15 alerts.
        selectHost(1);
        assertEquals(15, column(alerts, 4).size());
        assertTrue(column(alerts, 4).stream().allMatch("beta"::equals));
        assertEquals("(Showing Alerts where SourceComputer = Beta)", alerts.m_filterText.getText());
        // the Task Log tab is hidden: it keeps what it listed until it is shown
        assertTrue(column(tasks, 2).contains("alpha"));

        // Showing the task tab is what makes it fetch for the selected host.
        SwingUtilities.invokeAndWait(() -> ((JTabbedPane) tasks.getParent()).setSelectedComponent(tasks));
        settle();
        List<Object> names = column(tasks, 0);
        assertEquals(15, names.size());
        // t29 is the newest of beta's odd-numbered tasks, and no s sub-task is listed.
        assertEquals("t29", names.get(0));
        assertTrue(names.stream().allMatch(name -> ((String) name).startsWith("t")));
        assertTrue(column(tasks, 2).stream().allMatch("beta"::equals));
        assertEquals("(Showing Tasks where host = Beta)", tasks.m_filterText.getText());
    }

    @Test
    void aDataChangeEnablesThatLogsRefreshWhichFetchesWithTheFiltersInForce() throws Exception {
        start(30);
        selectHost(0);
        // Both refresh buttons are disabled before any data change.
        assertFalse(alerts.m_refreshButton.isEnabled());
        assertFalse(tasks.m_refreshButton.isEnabled());
        MemoryData alertLog = null;
        // Keeps the vea_log object whose Name is AlertLog.
        for (Object log : container.getObjects("vea_log")) {
            alertLog = "AlertLog".equals(((IData) log).getProperty("Name").getValue()) ? (MemoryData) log : alertLog;
        }
        alertLog.addRecord(record("SourceComputer", "beta", "GenericAlertPropset.AlertSeverity", 1,
                "GenericAlertPropset.TimeStampSeconds", 9000L, "GenericAlertPropset.Message", "new on beta"));
        alertLog.addRecord(record("SourceComputer", "alpha", "GenericAlertPropset.AlertSeverity", 1,
                "GenericAlertPropset.TimeStampSeconds", 8000L, "GenericAlertPropset.Message", "new on alpha"));
        // Adding records enables only the alert refresh, with no settle needed, and leaves the
        // table as it was: a28 is alpha's newest.
        assertTrue(alerts.m_refreshButton.isEnabled());
        assertFalse(tasks.m_refreshButton.isEnabled());
        assertEquals("a28", column(alerts, 2).get(0));

        click(alerts.m_refreshButton);
        assertEquals("new on alpha", column(alerts, 2).get(0));
        // The refetch keeps the alpha filter: "new on beta" stays out, "new on alpha" at 8000 s is
        // newest, and 15 + 1 = 16 rows fit one page.
        assertEquals(16, column(alerts, 2).size());
    }

    @Test
    void aNewMessageShowsInTheAlertLogAfterRefresh() throws Exception {
        start(3);
        LoggerUtility.addMessage(2, "TestAgent", "Test", "brief text", "details", "product", "V-1-2-3");
        assertTrue(alerts.m_refreshButton.isEnabled());
        click(alerts.m_refreshButton);
        // The three fixture alerts a2 to a0 follow the new message; column 5 shows its source.
        assertEquals(List.of("brief text", "a2", "a1", "a0"), column(alerts, 2));
        assertEquals("TestAgent", column(alerts, 5).get(0));
    }

    @Test
    void aCopyIsANewViewOnTheSameContainerThatListsTheLogsItself() throws Exception {
        start(30);
        for (LogView view : List.of(alerts, tasks)) {
            // Each copy must list its own rows: 25 on a page, matching the original's first
            // column.
            LogView copy = (LogView) (view == alerts ? alerts.clone() : tasks.clone());
            settle();
            assertNotSame(view, copy);
            assertEquals(25, column(copy, 0).size());
            assertEquals(column(view, 0), column(copy, 0));
        }
    }

    @Test
    void thePrintDocumentIsTitledWithTitleAndFilterAndPageSetupOpens() throws Exception {
        start(30);
        selectHost(0);
        List<String> titles = new ArrayList<>();
        // Records each title the view sets on its printer, then passes it on.
        alerts.m_tablePrinter = new TableSelectionPrinter() {
            public void setTitle(String title) {
                titles.add(title);
                super.setTitle(title);
            }
        };
        alerts.m_tablePrinter.setTable(alerts.m_table);
        Pageable document = alerts.getPrintDocument();
        // The title is the view's title followed by its filter text.
        assertEquals(List.of("Alert Log (Showing Alerts where SourceComputer = alpha)"), titles);
        assertTrue(document.getNumberOfPages() >= 1);

        // Page setup shows a modal dialog, so it runs on its own thread while this one polls up to
        // 100 times, 100 ms apart, for any showing Dialog.
        Thread setup = new Thread(() -> alerts.getPageSetupActionListener().actionPerformed(null));
        setup.start();
        Window dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                dialog = w instanceof Dialog && w.isShowing() ? w : dialog;
            }
        }
        assertEquals("Page Setup", ((Dialog) dialog).getTitle());
        // a dispose that comes while the dialog is still being shown can be lost: close it until setup returns
        for (int i = 0; i < 100 && setup.isAlive(); i++) {
            SwingUtilities.invokeAndWait(dialog::dispose);
            // Each round waits up to 100 ms for setup to return.
            setup.join(100);
        }
        assertFalse(setup.isAlive());
    }
}
