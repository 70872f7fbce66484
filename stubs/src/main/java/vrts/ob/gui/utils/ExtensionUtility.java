/*
 * Stand-in for the management console, which is not available here: looks up the extensions that the
 * console registered.
 */
package vrts.ob.gui.utils;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.gui.core.integration.ExtensionCache;

public class ExtensionUtility {
    /** The extension registered under that id; throws for an unknown id. */
    public static Object getGlobalExtension(String id, IContainer db, IContainer serverDb) {
        return ExtensionCache.EXT_CACHE_INSTANCE.getGlobalExtension(id, db, serverDb);
    }
}
