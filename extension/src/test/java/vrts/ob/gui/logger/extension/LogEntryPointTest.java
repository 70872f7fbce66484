/*
 * Runs LogEntryPoint.init on the event thread against a container of two hosts, an alert log and a
 * task log. It then checks what init built in the registered main frame: the host tree's entries
 * and, once the background fetches settle, each log table's rows newest first. The task with level
 * 1 is the sub-task that must not appear.
 */
package vrts.ob.gui.logger.extension;

import static vrts.ob.gui.logger.extension.view.LogViewJobsTest.find;
import static vrts.ob.gui.logger.extension.view.LogViewJobsTest.record;
import static vrts.ob.gui.logger.extension.view.LogViewJobsTest.settle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import vrts.ob.ci.dom.MemoryContainer;
import vrts.ob.ci.dom.MemoryData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.frame.FrameManager;

class LogEntryPointTest {
    /** Each row's value in that column, read on the event thread. */
    private static List<Object> column(JTable table, int column) throws Exception {
        List<Object> values = new ArrayList<>();
        // invokeAndWait reads the table on the event thread, after any update already queued
        // there.
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                values.add(table.getValueAt(row, column));
            }
        });
        return values;
    }

    @Test
    void initShowsTheHostsAndEachLogNewestFirstWithoutSubTasks() throws Exception {
        MemoryContainer container = new MemoryContainer();
        container.add(new MemoryData("VRTS_HostAgent", "alpha.example.com"));
        container.add(new MemoryData("VRTS_HostAgent", "beta.example.com"));
        MemoryData alerts = new MemoryData("vea_log", "AlertLog");
        MemoryData tasks = new MemoryData("vea_log", "TaskLog");
        container.add(alerts);
        container.add(tasks);
        alerts.addRecord(record("SourceComputer", "alpha", "GenericAlertPropset.AlertSeverity", 1,
                "GenericAlertPropset.TimeStampSeconds", 100L, "GenericAlertPropset.Message", "disk lost"));
        alerts.addRecord(record("SourceComputer", "beta", "GenericAlertPropset.AlertSeverity", 4,
                "GenericAlertPropset.TimeStampSeconds", 200L, "GenericAlertPropset.Message", "volume started"));
        tasks.addRecord(record("host", "alpha", "name", "create", "level", 0, "starttime", 100L));
        // Level 1 and time 150: a sub-task of create, which the table leaves out.
        tasks.addRecord(record("host", "alpha", "name", "initialize", "level", 1, "starttime", 150L));
        tasks.addRecord(record("host", "beta", "name", "resize", "level", 0, "starttime", 300L));

        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                // The main frame is set in the same event-thread task, before init, which builds
                // its views into that frame.
                FrameManager.getInstance().setMainFrame(frame);
                new LogEntryPoint().init(new Environment(container));
            });
            // The first JTree in the content pane is the host tree; its root's children are
            // compared by their text.
            TreeModel hosts = find(frame.getContentPane(), JTree.class).get(0).getModel();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < hosts.getChildCount(hosts.getRoot()); i++) {
                names.add(hosts.getChild(hosts.getRoot(), i).toString());
            }
            assertEquals(List.of("alpha.example.com", "beta.example.com"), names);

            // the views fetch off the event thread: the Alert Log tab comes first, then the Task Log
            List<JTable> tables = find(frame.getContentPane(), JTable.class);
            settle();
            // Alerts come by time, 200 then 100; tasks show resize at 300, then create at 100,
            // with initialize left out.
            assertEquals(List.of("volume started", "disk lost"), column(tables.get(0), 2));
            assertEquals(List.of("resize", "create"), column(tables.get(1), 0));
        } finally {
            // In finally, so a failed assertion doesn't leave the frame open for the next test.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
