/*
 * Checks that TSUtilities.isTSInstalled answers false and logs a SEVERE record while one class
 * file is hidden. It then checks that the same call answers true once the file is back.
 */
package vrts.obguiGraphics.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;

class TSUtilitiesTest {
  // The five library classes are tiny stand-ins under src/test. The "missing" case hides one
  // compiled class file before anything loads it, then puts it back for the "installed" case.
  @Test
  void installedExactlyWhenAllFiveClassesLoad() throws Exception {
    // Turns the resource URL into a file path, which works only while the test classes sit in a
    // directory on disk.
    Path version = Paths.get(getClass().getResource("/com/tomsawyer/util/TSVersion.class").toURI());
    Path hidden = version.resolveSibling("TSVersion.hidden");
    List<LogRecord> records = new ArrayList<>();
    Logger logger = Logger.getLogger("vrts.ob.ci.utils");
    Handler h = new Handler() {
      public void publish(LogRecord r) { records.add(r); }
      public void flush() {}
      public void close() {}
    };
    logger.addHandler(h);
    // Keeps the expected SEVERE record out of the console, so that only the handler collects it.
    logger.setUseParentHandlers(false);
    TSUtilities ts = new TSUtilities();
    Files.move(version, hidden);
    try {
      assertFalse(ts.isTSInstalled());
    } finally {
      Files.move(hidden, version);
      logger.removeHandler(h);
      logger.setUseParentHandlers(true);
    }
    LogRecord last = records.get(records.size() - 1);
    assertEquals(Level.SEVERE, last.getLevel());
    assertEquals("One of the Tom Sawyer libraries missing", last.getMessage());
    assertTrue(ts.isTSInstalled());
  }
}
