/*
 * Stand-in for the management console, which is not available here: adds an extension's actions to
 * the console's menu bar and popup menus.
 */
package vrts.ob.gui.extension;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

public interface IMenuCustomizer {
    void update(IData obj, JMenuBar menubar);

    void update(IData obj, JMenuBar menubar, Vector interfaceList);

    void updatePopupMenu(IData obj, JPopupMenu menu);

    void updatePopupMenu(IData obj, JPopupMenu menu, Vector interfaceList);
}
