/*
 * Stand-in for the management console, which is not available here: the base class of a menu
 * customizer: the forms with an interface list hand on to the forms without one.
 */
package vrts.ob.gui.extension;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

public abstract class MenuCustomizerAdapter implements IMenuCustomizer {
    public void update(IData obj, JMenuBar menubar, Vector interfaceList) {
        update(obj, menubar);
    }

    public void updatePopupMenu(IData obj, JPopupMenu menu, Vector interfaceList) {
        updatePopupMenu(obj, menu);
    }
}
