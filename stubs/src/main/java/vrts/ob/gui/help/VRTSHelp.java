/*
 * Stand-in for the management console, which is not available here: no help content ships, so a
 * document is shown as a (non-modal) message that names its topic, over the parent.
 */
package vrts.ob.gui.help;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.I18NUtility;

public class VRTSHelp {
    public static void showDocument(String topic, Component parent) {
        String message = MessageFormat.format(I18NUtility.getLocalString("HELP.NO_CONTENT"), topic);
        Debug.write(message);
        JDialog dialog = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE)
                .createDialog(parent, I18NUtility.getLocalString("HELP.TITLE"));
        dialog.setModal(false);
        dialog.setVisible(true);
    }
}
