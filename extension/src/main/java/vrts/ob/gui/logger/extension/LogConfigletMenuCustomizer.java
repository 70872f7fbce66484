package vrts.ob.gui.logger.extension;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MenuCustomizerAdapter;

/**
 * This handles the configlet context menu and adds the necessary actions to it.
 * It relies on the common when deciding to be used or not.
 * 
 */
public class LogConfigletMenuCustomizer extends MenuCustomizerAdapter {

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.MenuCustomizerAdapter#update(vrts.ob.ci.dom.IData,
     *      javax.swing.JMenuBar, java.util.Vector)
     */
    public void update(IData obj, JMenuBar menubar, Vector interfaceList) {
        super.update(obj, menubar, interfaceList);
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.MenuCustomizerAdapter#update(vrts.ob.ci.dom.IData,
     *      javax.swing.JMenuBar)
     */
    public void update(IData obj, JMenuBar menubar) {
        // Relies on the third menu of the bar (index 2) being the Tool menu; if the menu bar is
        // reordered, the action lands in another menu.
        JMenu tool = menubar.getMenu(2); // "Tool menu"

        // Each call builds a fresh action. Its constructor looks up the AlertLog and TaskLog
        // objects again, so every menu build queries the container.
        LogPolicyAction logPolicyAction = new LogPolicyAction(
                LoggerUtility.getLocalString("LABEL.CONFIGLET"), obj);

        tool.add(logPolicyAction);
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.MenuCustomizerAdapter#updatePopupMenu(vrts.ob.ci.dom.IData,
     *      javax.swing.JPopupMenu, java.util.Vector)
     */
    public void updatePopupMenu(IData obj, JPopupMenu menu, Vector interfaceList) {
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.MenuCustomizerAdapter#updatePopupMenu(vrts.ob.ci.dom.IData,
     *      javax.swing.JPopupMenu)
     */
    public void updatePopupMenu(IData obj, JPopupMenu popupMenu) {
        // The same log settings action is added to the context menu, again built fresh on each
        // call.
        LogPolicyAction logPolicyAction = new LogPolicyAction(
                LoggerUtility.getLocalString("LABEL.CONFIGLET"), obj);
        popupMenu.add(logPolicyAction);
    }
}
