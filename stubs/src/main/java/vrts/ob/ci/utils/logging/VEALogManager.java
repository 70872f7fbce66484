/*
 * Stand-in for the object-bus server's log manager: hands each name on to java.util.logging.
 */
package vrts.ob.ci.utils.logging;

import java.util.logging.Logger;

public class VEALogManager {
    private static final VEALogManager INSTANCE = new VEALogManager();

    public static VEALogManager getInstance() {
        return INSTANCE;
    }

    public Logger getLogger(String name) {
        return Logger.getLogger(name);
    }
}
