/*
 * Dialog that hosts a settings form, with constructors for a dialog owner and a frame owner that
 * pass straight to FormDialog.
 */
package vrts.ob.gui.logger.extension;

import java.awt.Dialog;

import javax.swing.JFrame;

import vrts.ob.gui.utils.form.FormDialog;
import vrts.ob.gui.utils.form.IForm;

public class LogSettingsFormDialog extends FormDialog {

    
    public LogSettingsFormDialog(IForm contentForm,Dialog parent, boolean modal)
    {
        super(contentForm, parent, modal);
    }
    
    
    /**
     * getFormDialog uses this constructor for frame owners and for a null owner.
     */
    public LogSettingsFormDialog(LogSettingsForm form, JFrame frame, boolean isModal) {
        super(form,frame,isModal);
    }

}
