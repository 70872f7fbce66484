/*
 * Stand-in for the object-bus server, which is not available here: a set of properties, one a key.
 */
package vrts.ob.ci.dom;

import java.util.Vector;

public class PropertySet {
    private final Vector m_properties = new Vector();

    /** Adds the property, in place of one with the same key. */
    public void insert(Property property) {
        Property old = getProperty(property.getKey());
        if (old != null) {
            m_properties.remove(old);
        }
        m_properties.add(property);
    }

    public Vector getProperties() {
        return m_properties;
    }

    public Property getProperty(String key) {
        for (Object o : m_properties) {
            Property p = (Property) o;
            if (p.getKey() != null && p.getKey().equals(key)) {
                return p;
            }
        }
        return null;
    }
}
