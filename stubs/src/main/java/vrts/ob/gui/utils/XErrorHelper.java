/*
 * Stand-in for the management console, which is not available here: reports a bus error with the
 * caller's message, and returns.
 */
package vrts.ob.gui.utils;

import vrts.ob.ci.utils.XError;

public class XErrorHelper {
    public static void processXError(String message, XError error) {
        Debug.write(message + ": " + error.getMessage());
    }
}
