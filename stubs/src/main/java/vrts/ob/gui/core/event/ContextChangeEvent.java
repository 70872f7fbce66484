/*
 * Stand-in for the management console, which is not available here: a change of the selected object,
 * told by the component where it was selected.
 */
package vrts.ob.gui.core.event;

import java.util.EventObject;

public class ContextChangeEvent extends EventObject {
    private final Object m_context;

    public ContextChangeEvent(Object source, Object context) {
        super(source);
        m_context = context;
    }

    public Object getContext() {
        return m_context;
    }
}
