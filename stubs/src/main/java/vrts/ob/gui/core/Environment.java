/*
 * Stand-in for the management console, which is not available here: what the console hands to an
 * extension's init: the container it works on. Debug output is on when the system property
 * "debug" is true.
 */
package vrts.ob.gui.core;

import java.util.Locale;

import vrts.ob.ci.dom.IContainer;

public class Environment {
    public static boolean debug = Boolean.getBoolean("debug");

    /** The container of the environment built last: the console builds one, on its own container. */
    private static IContainer s_consoleContainer;

    private final IContainer m_container;

    public Environment(IContainer container) {
        m_container = container;
        s_consoleContainer = container;
    }

    public static IContainer getConsoleContainer() {
        return s_consoleContainer;
    }

    public IContainer getContainer() {
        return m_container;
    }

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
