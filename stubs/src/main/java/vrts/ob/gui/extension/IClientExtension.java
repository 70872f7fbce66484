/*
 * Stand-in for the management console, which is not available here: what the console calls on a
 * loaded extension.
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;

public interface IClientExtension {
    void init(Environment environment);

    IMenuCustomizer getMenuHandler(IData dataObj);

    ICommon getCommonHandler();
}
