/*
 * Stand-in for the management console, which is not available here: the base class of a form: a
 * panel that keeps values by key and the result it was closed with (0 until a subclass sets one).
 * Its own dialog is a FormDialog owned by the parent frame or dialog, holding this panel.
 */
package vrts.ob.gui.utils.form;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.JPanel;

public class DefaultForm extends JPanel implements IForm {
    protected int m_result;

    private final HashMap m_properties = new HashMap();

    public void setProperty(String key, Object value) {
        m_properties.put(key, value);
    }

    public Object getProperty(String key) {
        return m_properties.get(key);
    }

    /** Puts the kept values back into the form's fields; the base form has none. */
    public void resetUserProperties() {
    }

    public int getResult() {
        return m_result;
    }

    public FormDialog getFormDialog(Window parent, boolean isModal) {
        FormDialog dialog = parent instanceof Dialog
                ? new FormDialog(this, (Dialog) parent, isModal)
                : new FormDialog(this, (Frame) parent, isModal);
        dialog.pack();
        return dialog;
    }
}
