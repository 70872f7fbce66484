/*
 * Stand-in for the management console, which is not available here: an object's icon, name, tool tip
 * and description, as an extension gives them.
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

public interface ICommon {
    IIcon getIconHandler(IData obj);

    String getName(IData obj);

    String getToolTip(IData obj);

    String getDescription(IData obj);
}
