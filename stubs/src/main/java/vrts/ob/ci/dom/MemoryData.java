/*
 * Stand-in for the object-bus server, which is not available here: an object held in memory: a type,
 * properties, flags and child ids. Operation 160 answers its properties, operation 130 copies the
 * operation's "InputPropertySet" into them; any other code, or an object that its container no
 * longer holds, answers a non-zero result. A "vea_log" object also keeps its log records.
 */
package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

public class MemoryData implements IData {
    public static final int GET_PROPERTIES = 160;
    public static final int SET_PROPERTIES = 130;
    private static int s_nextId = 0;

    private final VxObjID m_id;
    private final String m_type;
    private final long m_flags;
    private final PropertySet m_properties = new PropertySet();
    private final Vector m_children = new Vector();
    private final Vector m_records = new Vector();
    private MemoryContainer m_container;

    public MemoryData(String type, String name) {
        this(type, name, 0L);
    }

    public MemoryData(String type, String name, long flags) {
        synchronized (MemoryData.class) {
            m_id = new VxObjID(type + "." + (++s_nextId));
        }
        m_type = type;
        m_flags = flags;
        setProperty("Name", name);
    }

    /** Sets a property of this object, in place of one with the same key. */
    public void setProperty(String key, Object value) {
        Property property = new Property(0, 0L);
        property.setKey(key);
        property.setValue(value);
        m_properties.insert(property);
    }

    void setParentContainer(MemoryContainer container) {
        m_container = container;
    }

    public VxObjID getId() {
        return m_id;
    }

    public String getType() {
        return m_type;
    }

    public boolean isA(String type) {
        return m_type.equals(type);
    }

    public Property getProperty(String key) {
        return m_properties.getProperty(key);
    }

    public PropertySet getProperties() {
        return m_properties;
    }

    public IContainer getParentContainer() {
        return m_container;
    }

    public long getFlags() {
        return m_flags;
    }

    public void addChild(VxObjID id) {
        m_children.add(id);
    }

    public void removeChild(VxObjID id) {
        if (!m_children.remove(id)) {
            throw new XError(id + " is not a child of " + m_id);
        }
    }

    public Vector getChildren() {
        return m_children;
    }

    public OperationResponse callDispatch(ISISOperation operation) {
        if (m_container == null || !m_container.existsObject(m_id)) {
            return new OperationResponse(-1, new PropertySet());
        }
        if (operation.getOperationCode() == GET_PROPERTIES) {
            PropertySet answer = new PropertySet();
            for (Object p : m_properties.getProperties()) {
                answer.insert((Property) p);
            }
            return new OperationResponse(0, answer);
        }
        if (operation.getOperationCode() == SET_PROPERTIES) {
            PropertySet input = (PropertySet) operation.getOperationValue("InputPropertySet");
            for (Object p : input.getProperties()) {
                m_properties.insert((Property) p);
            }
            m_container.fireDataChange(this);
            return new OperationResponse(0, new PropertySet());
        }
        return new OperationResponse(operation.getOperationCode(), new PropertySet());
    }

    /** Adds a log record, newest last, and signals a data change. */
    public void addRecord(PropertySet record) {
        m_records.add(record);
        if (m_container != null) {
            m_container.fireDataChange(this);
        }
    }

    public Vector getRecords() {
        return m_records;
    }
}
