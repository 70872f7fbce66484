/*
 * Stand-in for the management console, which is not available here: reads common properties of bus
 * objects.
 */
package vrts.ob.common.utils;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;

public class ISISUtility {
    /** The object's Name property as text; null for a null object or one without a Name. */
    public static String getName(IData data) {
        if (data == null) {
            return null;
        }
        Property name = data.getProperty("Name");
        return name == null || name.getValue() == null ? null : name.getValue().toString();
    }
}
