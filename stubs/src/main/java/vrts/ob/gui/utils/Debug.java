/*
 * Stand-in for the management console, which is not available here: debug output, to standard error.
 */
package vrts.ob.gui.utils;

public class Debug {
    public static void write(String message) {
        System.err.println(message);
    }

    public static void write(Throwable th) {
        th.printStackTrace();
    }

    public static void log(String message) {
        System.err.println(message);
    }
}
