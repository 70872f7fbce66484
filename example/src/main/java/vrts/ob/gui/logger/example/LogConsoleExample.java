/*
 * Loads the whole data file before any window exists. main reads it with read into a
 * MemoryContainer, closes the reader, and only then hands the container to start on the event
 * thread. read turns each alert or task line into a PropertySet with fixed keys, through alert or
 * task, put and seconds, and appends it to the log last declared under that name. start builds the
 * frame and menus, registers the frame with FrameManager before the plug-in's init, then asks the
 * plug-in for each configlet's menu handler. Every File and View action finds its target through
 * showingView at click time.
 */
package vrts.ob.gui.logger.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.MemoryContainer;
import vrts.ob.ci.dom.MemoryData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.logger.extension.LogEntryPoint;
import vrts.ob.gui.logger.extension.LoggerUtility;
import vrts.ob.gui.logger.extension.view.AlertLogView;
import vrts.ob.gui.logger.extension.view.LogView;
import vrts.ob.gui.logger.extension.view.TaskLogView;
import vrts.ob.gui.utils.print.printers.table.TableSelectionPrinter;

/**
 * Does the console's part for the logs plug-in: reads a data file (the path given, else the sample
 * logs-sample.txt beside this class) into a container, opens the main window with the menus File
 * (Page Setup, Print and Send Test Alert, for the log view that is showing), View (Open Copy of
 * Showing View) and Tools, starts the plug-in on the container and lets it add the configlet's
 * menu items. Print hands the view's document to the stand-in printer, which writes PNG files.
 * Data file: one item a line, fields separated by "|", blank lines and "#" lines skipped, times as
 * yyyy-MM-dd HH:mm:ss local time; records go to a log declared on an earlier line:
 *   host|name                          configlet|name
 *   log|AlertLog or TaskLog|maxsize in bytes
 *   alert|severity 1-4|time|host|source|class|message|details
 *   task|level (0 top level)|name|target|host|user|start|end
 */
public class LogConsoleExample {
  /**
   * Used both to parse the data file's times and to stamp the test alert's message.
   */
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  public static void main(String[] args) throws Exception {
    MemoryContainer container;
    try (BufferedReader in = args.length > 0
        ? Files.newBufferedReader(Path.of(args[0]))
        : new BufferedReader(new InputStreamReader(
            LogConsoleExample.class.getResourceAsStream("logs-sample.txt"), StandardCharsets.UTF_8))) {
      container = read(in);
    }
    // The container is complete here, and all Swing work, start included, runs on the event
    // thread.
    SwingUtilities.invokeLater(() -> start(container));
  }

  static MemoryContainer read(BufferedReader in) throws IOException {
    MemoryContainer container = new MemoryContainer();
    MemoryData alertLog = null;
    MemoryData taskLog = null;
    String line;
    // number counts every line read, blank and comment lines too, so error messages give the
    // line's place in the file.
    for (int number = 1; (line = in.readLine()) != null; number++) {
      if (line.isBlank() || line.startsWith("#")) {
        continue;
      }
      // The -1 limit keeps trailing empty fields: "host|" splits into "host" and "", two fields,
      // where the default split would give one and fail the count.
      String[] f = line.split("\\|", -1);
      // For example, "log|TaskLog|524288" needs 3 fields. An unknown kind with 2 fields passes
      // this check and is rejected below, while an unknown kind with any other count gets the
      // field-count message.
      int fields = f[0].equals("alert") || f[0].equals("task") ? 8 : f[0].equals("log") ? 3 : 2;
      if (f.length != fields) {
        throw new IOException("Line " + number + ": " + fields + " fields expected: " + line);
      }
      if (f[0].equals("host")) {
        container.add(new MemoryData("VRTS_HostAgent", f[1]));
      } else if (f[0].equals("configlet")) {
        container.add(new MemoryData("VRTS_Configlet", f[1]));
      } else if (f[0].equals("log")) {
        MemoryData log = new MemoryData("vea_log", f[1]);
        // A size that isn't a whole number raises NumberFormatException, not the IOException used
        // for other line errors.
        log.setProperty("maxsize", new Uint64(Long.parseLong(f[2])));
        container.add(log);
        // A second AlertLog or TaskLog line replaces the earlier target, so later records go to
        // the newest log of that name; logs with other names are added but get no records.
        alertLog = f[1].equals("AlertLog") ? log : alertLog;
        taskLog = f[1].equals("TaskLog") ? log : taskLog;
      } else if (f[0].equals("alert") || f[0].equals("task")) {
        MemoryData log = f[0].equals("alert") ? alertLog : taskLog;
        // Records that come before any log of their kind are refused, naming the line.
        if (log == null) {
          throw new IOException("Line " + number + ": no log declared for " + f[0] + " records yet");
        }
        log.addRecord(f[0].equals("alert") ? alert(f) : task(f));
      } else {
        throw new IOException("Line " + number + ": unknown item " + f[0]);
      }
    }
    return container;
  }

  private static PropertySet alert(String[] f) {
    PropertySet record = new PropertySet();
    put(record, "GenericAlertPropset.AlertSeverity", Integer.valueOf(f[1]));
    put(record, "GenericAlertPropset.TimeStampSeconds", seconds(f[2]));
    put(record, "SourceComputer", f[3]);
    put(record, "SourceProvider", f[4]);
    put(record, "GenericAlertPropset.Classification", f[5]);
    put(record, "GenericAlertPropset.Message", f[6]);
    put(record, "GenericAlertPropset.Details", f[7]);
    return record;
  }

  private static PropertySet task(String[] f) {
    PropertySet record = new PropertySet();
    put(record, "level", Integer.valueOf(f[1]));
    put(record, "name", f[2]);
    put(record, "target", f[3]);
    put(record, "host", f[4]);
    put(record, "user", f[5]);
    put(record, "starttime", seconds(f[6]));
    put(record, "endtime", seconds(f[7]));
    return record;
  }

  private static Long seconds(String time) {
    // The time is read as local time in the system zone, then turned into epoch seconds; with a
    // UTC zone, "1970-01-01 00:01:00" gives 60.
    return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
  }

  private static void put(PropertySet record, String key, Object value) {
    Property property = new Property(0, 0L);
    property.setKey(key);
    property.setValue(value);
    record.insert(property);
  }

  static void start(MemoryContainer container) {
    JFrame frame = new JFrame("Console");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    JMenuBar menuBar = new JMenuBar();
    JMenu file = new JMenu("File");
    file.setMnemonic('F');
    JMenuItem pageSetup = new JMenuItem("Page Setup...");
    // The showing view is looked up at each click, so Page Setup applies to whichever log view is
    // on screen then.
    pageSetup.addActionListener(e -> showingView(frame).getPageSetupActionListener(frame).actionPerformed(e));
    file.add(pageSetup);
    JMenuItem print = new JMenuItem("Print");
    print.setMnemonic('P');
    print.addActionListener(e -> {
      try {
        // A print failure is only written to standard error; the window stays as it is.
        TableSelectionPrinter.print(showingView(frame).getPrintDocument());
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    });
    file.add(print);
    JMenuItem alert = new JMenuItem("Send Test Alert");
    alert.addActionListener(e -> LoggerUtility.addMessage(2, "LogConsoleExample", "Test",
        "Test alert of " + LocalDateTime.now().format(TIME), "Sent from the example console's File menu.",
        "Logs", "V-16-1-1"));
    file.add(alert);
    file.addSeparator();
    JMenuItem exit = new JMenuItem("Exit");
    exit.addActionListener(e -> System.exit(0));
    file.add(exit);
    menuBar.add(file);
    JMenu view = new JMenu("View");
    view.setMnemonic('V');
    JMenuItem copy = new JMenuItem("Open Copy of Showing View");
    copy.addActionListener(e -> {
      LogView shown = showingView(frame);
      // An AlertLogView is cloned as such; any other showing view is cast to TaskLogView.
      Object clone = shown instanceof AlertLogView ? ((AlertLogView) shown).clone()
          : ((TaskLogView) shown).clone();
      JFrame window = new JFrame(shown.getTitle() + " (copy)");
      window.add((LogView) clone);
      window.setSize(900, 500);
      window.setLocationByPlatform(true);
      window.setVisible(true);
    });
    view.add(copy);
    menuBar.add(view);
    JMenu tools = new JMenu("Tools");
    tools.setMnemonic('T');
    menuBar.add(tools);
    frame.setJMenuBar(menuBar);
    // init places the plug-in's views into the main frame, so the frame must be registered first.
    FrameManager.getInstance().setMainFrame(frame);

    LogEntryPoint extension = new LogEntryPoint();
    extension.init(new Environment(container));
    // A configlet with a null handler adds nothing; otherwise the handler's update adds items to
    // this menu bar, and LogSettingsTest reads the Log Settings item as the first in the third
    // menu, Tools.
    for (Object configlet : container.getObjects("VRTS_Configlet")) {
      IMenuCustomizer menu = extension.getMenuHandler((IData) configlet);
      if (menu != null) {
        menu.update((IData) configlet, menuBar);
      }
    }
    frame.setSize(1100, 650);
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }

  /** The log view (Alert Log or Task Log) that is showing in the frame; null when none is. */
  static LogView showingView(java.awt.Container parent) {
    // Searches depth first: a LogView that is not showing is still searched as a container, and
    // the first showing LogView found ends the search.
    for (java.awt.Component c : parent.getComponents()) {
      LogView view = c instanceof LogView && c.isShowing() ? (LogView) c
          : c instanceof java.awt.Container ? showingView((java.awt.Container) c) : null;
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
