/*
 * Stand-in for the management console, which is not available here: the extensions that the console
 * registered, by id.
 */
package vrts.ob.gui.core.integration;

import java.util.HashMap;
import java.util.Map;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.gui.extension.IClientExtension;

public class ExtensionCache {
    public static final ExtensionCache EXT_CACHE_INSTANCE = new ExtensionCache();

    private final Map m_extensions = new HashMap();

    /** Registers the extension under that id, as the console does when it loads one. */
    public synchronized void put(String id, IClientExtension extension) {
        m_extensions.put(id, extension);
    }

    /** The extension registered under that id; IllegalArgumentException for an unknown id. */
    public synchronized Object getGlobalExtension(String id, IContainer db, IContainer serverDb) {
        Object extension = m_extensions.get(id);
        if (extension == null) {
            throw new IllegalArgumentException("No extension registered under " + id);
        }
        return extension;
    }
}
