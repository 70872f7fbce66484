/*
 * Stand-in for the management console, which is not available here: the console's one event hub. It
 * tells every registered listener, on the calling thread, of a selection change or a perspective
 * shown.
 */
package vrts.ob.gui.core.event;

import java.util.concurrent.CopyOnWriteArrayList;

import vrts.ob.gui.themes.multitheme.IQAPSupplier;

public class EventInfrastructure {
    private static final EventInfrastructure INSTANCE = new EventInfrastructure();

    private final CopyOnWriteArrayList m_contextListeners = new CopyOnWriteArrayList();
    private final CopyOnWriteArrayList m_perspectiveListeners = new CopyOnWriteArrayList();

    public static EventInfrastructure getEventInfrastructure() {
        return INSTANCE;
    }

    public void addContextChangeListener(ContextChangeListener listener) {
        m_contextListeners.add(listener);
    }

    public void addPerspectiveListener(PerspectiveListener listener) {
        m_perspectiveListeners.add(listener);
    }

    public void fireSelectionContextChanged(ContextChangeEvent evt) {
        for (Object listener : m_contextListeners) {
            ((ContextChangeListener) listener).selectionContextChanged(evt);
        }
    }

    public void firePerspectiveShown(IQAPSupplier supplier) {
        PerspectiveEvent evt = new PerspectiveEvent(supplier);
        for (Object listener : m_perspectiveListeners) {
            ((PerspectiveListener) listener).perspectiveShown(evt);
        }
    }
}
