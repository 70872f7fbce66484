/*
 * Stand-in for the management console, which is not available here: the dialog that shows a form; it
 * starts with the form as its content.
 */
package vrts.ob.gui.utils.form;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public class FormDialog extends JDialog {
    public FormDialog(IForm form, Frame parent, boolean modal) {
        super(parent, modal);
        getContentPane().add((Component) form);
    }

    public FormDialog(IForm form, Dialog parent, boolean modal) {
        super(parent, modal);
        getContentPane().add((Component) form);
    }
}
