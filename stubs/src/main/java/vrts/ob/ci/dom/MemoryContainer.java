/*
 * Stand-in for the object-bus server, which is not available here: a container that holds its objects
 * in memory. A data change of an object is told to each listener whose pattern matches
 * "event.vrts.dom.object.<type>.data.change.<id>" (a trailing "*" matches any rest).
 */
package vrts.ob.ci.dom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.event.DomListenerAdapter;

public class MemoryContainer implements IContainer {
    private final Map m_objects = new LinkedHashMap();
    private final ArrayList m_listeners = new ArrayList();

    /** Puts the object in this container, which becomes its parent container. */
    public synchronized void add(IData data) {
        if (data instanceof MemoryData) {
            ((MemoryData) data).setParentContainer(this);
        }
        m_objects.put(data.getId(), data);
    }

    public synchronized Vector getObjects(String type) {
        Vector objects = new Vector();
        for (Object o : m_objects.values()) {
            if (((IData) o).isA(type)) {
                objects.add(o);
            }
        }
        return objects;
    }

    public synchronized IData getObject(VxObjID id) {
        IData data = (IData) m_objects.get(id);
        if (data == null) {
            throw new XError("No object " + id);
        }
        return data;
    }

    public synchronized boolean existsObject(VxObjID id) {
        return m_objects.containsKey(id);
    }

    public synchronized void deleteObject(VxObjID id) {
        if (m_objects.remove(id) == null) {
            throw new XError("No object " + id);
        }
    }

    public synchronized void registerForEvent(DomListenerAdapter listener, String pattern) {
        m_listeners.add(new Object[] {listener, pattern});
    }

    /** Tells the listeners whose pattern matches that the object's data changed. */
    void fireDataChange(IData data) {
        String event = "event.vrts.dom.object." + data.getType() + ".data.change." + data.getId();
        Object[][] listeners;
        synchronized (this) {
            listeners = (Object[][]) m_listeners.toArray(new Object[0][]);
        }
        for (Object[] entry : listeners) {
            String pattern = (String) entry[1];
            boolean matches = pattern.endsWith("*")
                    ? event.startsWith(pattern.substring(0, pattern.length() - 1))
                    : event.equals(pattern);
            if (matches) {
                ((DomListenerAdapter) entry[0]).onChangeOnQueue(new ChangeNotification(this, data.getId()));
            }
        }
    }
}
