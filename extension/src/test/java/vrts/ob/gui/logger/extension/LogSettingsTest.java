/*
 * Drives the Log Settings dialog end to end. Each test fills a fresh container with a configlet,
 * an alert log of 1048576 bytes and, optionally, a task log of 524288 bytes. toolsAction takes the
 * LogPolicyAction that the configlet's menu handler puts in the Tools menu, and run starts it on
 * the event thread, where it stays until the dialog closes. visible polls for the dialog, while
 * type, fields and click work its text fields and buttons. Messages are read from the JOptionPane
 * dialogs the code shows, and the sizes are then checked in bytes on the log objects.
 */
package vrts.ob.gui.logger.extension;

import static vrts.ob.gui.logger.extension.view.LogViewJobsTest.find;
import static vrts.ob.gui.logger.extension.view.LogViewJobsTest.settle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import vrts.ob.ci.dom.MemoryContainer;
import vrts.ob.ci.dom.MemoryData;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.frame.FrameManager;

class LogSettingsTest {
    /**
     * JUnit builds a new instance per test, so each test starts from these objects untouched.
     */
    private final MemoryContainer container = new MemoryContainer();
    private final MemoryData configlet = new MemoryData("VRTS_Configlet", "LogConfig");
    private final MemoryData alertLog = log("AlertLog", 1048576);
    private final MemoryData taskLog = log("TaskLog", 524288);

    private MemoryData log(String name, long maxsize) {
        MemoryData log = new MemoryData("vea_log", name);
        log.setProperty("maxsize", new Uint64(maxsize));
        return log;
    }

    private void fill(boolean withTaskLog) {
        container.add(new MemoryData("VRTS_HostAgent", "alpha.example.com"));
        container.add(configlet);
        container.add(alertLog);
        if (withTaskLog) {
            container.add(taskLog);
        }
    }

    private static long maxsize(MemoryData log) {
        return ((Uint64) log.getProperty("maxsize").getValue()).longValue();
    }

    /** The Tools menu's action, as the console builds it. */
    private LogPolicyAction toolsAction() {
        // The handler is expected to add to the third menu, so File and View go first to put Tools
        // at index 2.
        JMenuBar bar = new JMenuBar();
        for (String name : new String[] {"File", "View", "Tools"}) {
            bar.add(new JMenu(name));
        }
        new LogEntryPoint().getMenuHandler(configlet).update(configlet, bar);
        return (LogPolicyAction) bar.getMenu(2).getItem(0).getAction();
    }

    /** Runs the action on the event thread; the latch opens when it returns. */
    private static CountDownLatch run(LogPolicyAction action) {
        CountDownLatch done = new CountDownLatch(1);
        // invokeLater rather than invokeAndWait: the action returns only once its dialog closes,
        // as the waits on the latch show, so the test thread must stay free to fill and click the
        // dialog. finally opens the latch even if the action throws.
        SwingUtilities.invokeLater(() -> {
            try {
                action.actionPerformed(null);
            } finally {
                done.countDown();
            }
        });
        return done;
    }

    /** The visible dialog of that type, found within 5 seconds. */
    private static <T extends JDialog> T visible(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // A LogSettingsFormDialog is itself a JDialog, so when a plain JDialog is asked
                // for, only one holding a JOptionPane counts. 100 tries 50 ms apart make the 5
                // seconds.
                if (type.isInstance(w) && w.isShowing()
                        && (type != JDialog.class || !panes((JDialog) w).isEmpty())) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static List<JOptionPane> panes(JDialog dialog) {
        return find(dialog.getContentPane(), JOptionPane.class);
    }

    /** Reads and closes the message that the code shows. */
    private static String message() throws Exception {
        JDialog dialog = visible(JDialog.class);
        String text = panes(dialog).get(0).getMessage().toString();
        SwingUtilities.invokeAndWait(dialog::dispose);
        return text;
    }

    private static void type(LogSettingsFormDialog dialog, String alert, String task) throws Exception {
        // The first field is the alert log size and the second the task log size, both in KB.
        List<JTextField> fields = find(dialog, JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText(alert);
            fields.get(1).setText(task);
        });
    }

    private static List<String> fields(LogSettingsFormDialog dialog) {
        List<String> texts = new ArrayList<>();
        find(dialog, JTextField.class).forEach(f -> texts.add(f.getText()));
        return texts;
    }

    private static void click(LogSettingsFormDialog dialog, int button) {
        // Index 0 is OK and index 1 closes without setting anything. invokeLater leaves the test
        // thread free to read and close any message that OK brings up.
        JButton b = find(dialog, JButton.class).get(button);
        SwingUtilities.invokeLater(b::doClick);
    }

    private static String s(String key) {
        return LoggerUtility.getLocalString(key);
    }

    /** A failed test leaves no dialog open to block the next. */
    @AfterEach
    void disposeDialogs() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog) {
                    w.dispose();
                }
            }
        });
    }

    @Test
    void sizesReadInKbAreSetWithOkAndShownOnTheNextOpening() throws Exception {
        fill(true);
        // Only a configlet gets a menu handler; a log gets null, and the configlet's popup gets
        // one item.
        assertEquals("Log Settings", new LogCommon().getName(configlet));
        assertNull(new LogEntryPoint().getMenuHandler(alertLog));
        JPopupMenu popup = new JPopupMenu();
        new LogEntryPoint().getMenuHandler(configlet).updatePopupMenu(configlet, popup);
        assertEquals(1, popup.getComponentCount());

        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                FrameManager.getInstance().setMainFrame(frame);
                new LogEntryPoint().init(new Environment(container));
            });
            // after the views' first fetches, Refresh off: the set below must turn it on
            settle();
            List<AbstractButton> refresh = new ArrayList<>();
            // Both views' Refresh buttons are found by tooltip and turned off, so finding them on
            // after OK shows that the set refreshed both views.
            SwingUtilities.invokeAndWait(() -> find(frame.getContentPane(), AbstractButton.class)
                    .stream().filter(b -> s("BUTTON.REFRESH.LABEL").equals(b.getToolTipText()))
                    .forEach(b -> { b.setEnabled(false); refresh.add(b); }));
            assertEquals(2, refresh.size());

            LogPolicyAction action = toolsAction();
            CountDownLatch done = run(action);
            LogSettingsFormDialog dialog = visible(LogSettingsFormDialog.class);
            // Sizes show in KB: 1048576 / 1024 = 1024 and 524288 / 1024 = 512.
            assertEquals(List.of("1024", "512"), fields(dialog));
            // Spaces around a size are accepted: " 300 " sets 300 * 1024 = 307200 bytes, and
            // "2048" sets 2097152.
            type(dialog, "2048", " 300 ");
            click(dialog, 0);
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals(2048 * 1024, maxsize(alertLog));
            assertEquals(300 * 1024, maxsize(taskLog));
            SwingUtilities.invokeAndWait(() -> refresh.forEach(b -> assertTrue(b.isEnabled())));

            done = run(action);
            dialog = visible(LogSettingsFormDialog.class);
            // The second opening reads the new sizes back from the logs.
            assertEquals(List.of("2048", "300"), fields(dialog));
            click(dialog, 1);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    void eachWrongInputGetsItsMessageAndEscapeThenSetsNothing() throws Exception {
        fill(true);
        CountDownLatch done = run(toolsAction());
        LogSettingsFormDialog dialog = visible(LogSettingsFormDialog.class);
        // Each row holds the alert text, the task text and the expected message. Empty and blank
        // input get the message alone, while negative and non-numeric input get it followed by the
        // input in quotes.
        String[][] cases = {
            {"", "300", s("CONFIGLET.DIALOG.ALERT_FILE_SIZE_ERROR")},
            {"2048", " ", s("CONFIGLET.DIALOG.TASK_FILE_SIZE_ERROR")},
            {"-5", "300", s("CONFIGLET.DIALOG.ALERT_FILE_SIZE_NEGATIVE") + " '-5'"},
            {"abc", "300", s("CONFIGLET.DIALOG.INVALID_ALERT_LOG_SIZE") + " 'abc'"},
            {"2048", "-1", s("CONFIGLET.DIALOG.TASK_FILE_SIZE_NEGATIVE") + " '-1'"},
            {"2048", "x1", s("CONFIGLET.DIALOG.INVALID_TASK_LOG_SIZE") + " 'x1'"},
        };
        for (String[] c : cases) {
            type(dialog, c[0], c[1]);
            click(dialog, 0);
            assertEquals(c[2], message());
            // After each error, the form stays open for the next try.
            assertTrue(dialog.isShowing());
        }
        LogSettingsFormDialog shown = dialog;
        // Escape is run through the content pane's "cancel" action; afterwards neither size has
        // changed.
        SwingUtilities.invokeAndWait(() -> ((JComponent) shown.getContentPane()).getActionMap().get("cancel")
                .actionPerformed(null));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1048576, maxsize(alertLog));
        assertEquals(524288, maxsize(taskLog));
    }

    @Test
    void aMissingLogDisablesBothFieldsAndOk() throws Exception {
        fill(false);
        CountDownLatch done = run(toolsAction());
        LogSettingsFormDialog dialog = visible(LogSettingsFormDialog.class);
        // With no task log, both fields stay empty and disabled and OK is off, even though the
        // alert log exists.
        assertEquals(List.of("", ""), fields(dialog));
        find(dialog, JTextField.class).forEach(f -> assertFalse(f.isEnabled()));
        assertFalse(find(dialog, JButton.class).get(0).isEnabled());
        click(dialog, 1);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1048576, maxsize(alertLog));
    }

    @Test
    void fieldsAndOkAreEnabledAgainOnceBothSizesCanBeRead() throws Exception {
        fill(true);
        // The action is made while the task log exists, and the log is then deleted. The dialog
        // still shows OK off, so sizes are read at each opening, not when the action is made.
        LogPolicyAction action = toolsAction();
        container.deleteObject(taskLog.getId());
        CountDownLatch done = run(action);
        LogSettingsFormDialog dialog = visible(LogSettingsFormDialog.class);
        assertFalse(find(dialog, JButton.class).get(0).isEnabled());
        click(dialog, 1);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Once the log is back, the same action shows both sizes and enables the fields and OK.
        container.add(taskLog);
        done = run(action);
        dialog = visible(LogSettingsFormDialog.class);
        assertEquals(List.of("1024", "512"), fields(dialog));
        find(dialog, JTextField.class).forEach(f -> assertTrue(f.isEnabled()));
        assertTrue(find(dialog, JButton.class).get(0).isEnabled());
        click(dialog, 1);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    void aLogDeletedMeanwhileGivesTheOperationError() throws Exception {
        fill(true);
        CountDownLatch done = run(toolsAction());
        LogSettingsFormDialog dialog = visible(LogSettingsFormDialog.class);
        // The alert log leaves the container after the dialog has read it. OK then gives the
        // operation error, the detached alert log keeps its old size, and the task log still gets
        // 300 KB.
        container.deleteObject(alertLog.getId());
        type(dialog, "2048", "300");
        click(dialog, 0);
        assertEquals(s("CONFIGLET.OPERATION_ERROR.MESSAGE"), message());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1048576, maxsize(alertLog));
        assertEquals(300 * 1024, maxsize(taskLog));
    }
}
