/*
 * Stand-in for the management console, which is not available here: a form: the content of a form
 * dialog, with the result it was closed with and the values it keeps by key.
 */
package vrts.ob.gui.utils.form;

import java.awt.Window;

public interface IForm {
    FormDialog getFormDialog(Window parent, boolean isModal);

    int getResult();

    Object getProperty(String key);
}
