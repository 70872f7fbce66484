/*
 * Stand-in for the management console, which is not available here: a client-side node of a private
 * database, which can carry one client extension.
 */
package vrts.ob.gui.utils;

import vrts.ob.ci.dom.MemoryData;
import vrts.ob.gui.extension.IClientExtension;

public class GUIObject extends MemoryData {
    private IClientExtension m_extension;

    public GUIObject(String type, String name, long flags) {
        super(type, name, flags);
    }

    public IClientExtension getClientExtension() {
        return m_extension;
    }

    public void setClientExtension(IClientExtension extension) {
        m_extension = extension;
    }
}
