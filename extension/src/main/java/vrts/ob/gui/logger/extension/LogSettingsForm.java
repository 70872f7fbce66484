/*
 * Swing form that collects the maximum alert and task log sizes and shows them in a dialog built
 * by getFormDialog. Values pass in and out through the keyed properties ALERT_LOG_SIZE and
 * TASK_LOG_SIZE. setProperty stores a value in the base form and copies it into the matching text
 * field. The OK handler parses the fields back into Integer properties. Each way of closing sets
 * m_result, and the handlers find their dialog through the Swing window ancestry, so the form must
 * sit inside the JDialog that getFormDialog creates.
 */
package vrts.ob.gui.logger.extension;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.util.DialogUtility;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.form.DefaultForm;
import vrts.ob.gui.utils.form.FormDialog;

/**
 * Form for the maximum alert and task log sizes, in Kb. m_result is 1 after OK, 2 after Cancel or Escape,
 * and 7 when the window is closed from its frame.
 */
public class LogSettingsForm extends DefaultForm {

    private JLabel m_alertKb;
    private JLabel m_alertLogLabel;
    private JTextField m_alertTextField;
    private JPanel m_buttonPanel;
    private JButton m_cancelButton;
    private JLabel m_description;
    private JPanel m_fieldsPanel;
    private JPanel m_kbPanel;
    private JPanel m_northPanel;
    private JButton m_okButton;
    private JSeparator m_seperator;
    private JLabel m_taskKb;
    private JLabel m_taskLogLabel;
    private JTextField m_taskTextField;
    private JPanel m_topButtonPanel;
    private JPanel m_valuesPanel;
    
    public void resetUserProperties() {
        super.resetUserProperties();
    }

    /**
     * The value is stored in the base form first and then shown in the field as its toString text,
     * so it must be non-null for the two size keys. Any other key is only stored.
     */
    public void setProperty(String key, Object value) {
        super.setProperty(key, value);
        if(key.equals("ALERT_LOG_SIZE"))
        	m_alertTextField.setText(value.toString());
        if(key.equals("TASK_LOG_SIZE"))
        	m_taskTextField.setText(value.toString());
    }

    /**
     * Enables or disables one control by key, and nothing is passed to the base form. OK_BUTTON
     * reaches the OK button even though it is not a property, and unknown keys are ignored.
     */
    public void setPropertyEnabled(String key, boolean isEnabled) {
        if(key.equals("ALERT_LOG_SIZE")) {
            m_alertTextField.setEnabled(isEnabled);
        } else if(key.equals("TASK_LOG_SIZE")) {
            m_taskTextField.setEnabled(isEnabled);
        } else if(key.equals("OK_BUTTON")) {
            m_okButton.setEnabled(isEnabled);
        }
    }

    public LogSettingsForm() {
        initComponents();
    }

    /**
     * Three columns share one BorderLayout: labels in the west, text fields in the centre and Kb
     * units in the east. Each column is a two-row GridLayout with the same 5 pixel gaps, so row
     * one lines up as the alert log and row two as the task log.
     */
    private void initComponents() {
        m_valuesPanel = new JPanel();
        m_alertTextField = new JTextField();
        m_taskTextField = new JTextField();
        m_fieldsPanel = new JPanel();
        m_alertLogLabel = new JLabel();
        m_taskLogLabel = new JLabel();
        m_northPanel = new JPanel();
        m_description = DialogUtility.getHTMLLabel(LoggerUtility.getLocalString("LABEL.CONFIGLET.DIALOG.DESCRIPTION"), 25);
        m_kbPanel = new JPanel();
        m_alertKb = new JLabel();
        m_taskKb = new JLabel();
        m_topButtonPanel = new JPanel();
        m_buttonPanel = new JPanel();
        m_okButton = new JButton();
        m_cancelButton = new JButton();
        m_seperator = new JSeparator();
        setLayout(new BorderLayout(5, 5));
        setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        m_valuesPanel.setLayout(new GridLayout(2, 1, 5, 5));
        m_valuesPanel.add(m_alertTextField);
        m_valuesPanel.add(m_taskTextField);
        add(m_valuesPanel, BorderLayout.CENTER);
        m_fieldsPanel.setLayout(new GridLayout(2, 1, 5, 5));
        m_fieldsPanel.setBorder(new EmptyBorder(new Insets(1, 5, 1, 10)));
        m_alertLogLabel.setText(LoggerUtility.getLocalString("LABEL.CONFIGLET.DIALOG.ALERTLOG"));
        m_fieldsPanel.add(m_alertLogLabel);
        m_taskLogLabel.setText(LoggerUtility.getLocalString("LABEL.CONFIGLET.DIALOG.TASKLOG"));
        m_fieldsPanel.add(m_taskLogLabel);
        add(m_fieldsPanel, BorderLayout.WEST);
        m_northPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
        m_northPanel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 1)));
        m_northPanel.add(m_description);
        add(m_northPanel, BorderLayout.NORTH);
        m_kbPanel.setLayout(new GridLayout(2, 1, 5, 5));
        m_kbPanel.setBorder(new EmptyBorder(new Insets(1, 1, 1, 10)));
        m_alertKb.setText(LoggerUtility.getLocalString("LABEL.CONFIGLET.DIALOG.KB"));
        m_kbPanel.add(m_alertKb);
        m_taskKb.setText(LoggerUtility.getLocalString("LABEL.CONFIGLET.DIALOG.KB"));
        m_kbPanel.add(m_taskKb);
        add(m_kbPanel, BorderLayout.EAST);
        m_topButtonPanel.setLayout(new BorderLayout(5, 5));
        // The 10 pixel top inset keeps the separator and buttons apart from the fields above.
        m_topButtonPanel.setBorder(new EmptyBorder(new Insets(10, 1, 1, 1)));
        m_buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        // Button texts and mnemonics come from the shared I18NUtility, not from the logger bundle.
        m_okButton.setMnemonic(I18NUtility.getMnemonic("BTN.OK.MNEMONIC"));
        m_okButton.setText(I18NUtility.getOKString());
        m_okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }

        });
        m_buttonPanel.add(m_okButton);
        m_cancelButton.setMnemonic(I18NUtility.getMnemonic("BTN.CANCEL.MNEMONIC"));
        m_cancelButton.setText(I18NUtility.getCancelString());
        m_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }

        });
        m_buttonPanel.add(m_cancelButton);
        // The button pair goes east so it sits at the right edge, under a separator placed north.
        m_topButtonPanel.add(m_buttonPanel, BorderLayout.EAST);
        m_topButtonPanel.add(m_seperator, BorderLayout.NORTH);
        add(m_topButtonPanel, BorderLayout.SOUTH);
    }

    /**
     * Cancel records 2 and closes without touching the properties, so they keep the values last
     * given to setProperty even if the fields were edited.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        m_result = 2;
        getParentDialog().dispose();
    }

    /**
     * The fields are checked in order. The first error is shown in a message box over the dialog,
     * and the handler returns with the dialog still open so the user can correct it. The dialog is
     * disposed only when both sizes pass.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        // m_result becomes 1 before any check, so it stays 1 while the dialog remains open after a
        // failed check.
        m_result = 1;
        JDialog parent = getParentDialog();
        if(m_alertTextField.getText() == null || m_taskTextField.getText() == null) {
            JOptionPane.showMessageDialog(parent, LoggerUtility.getLocalString("CONFIGLET.DIALOG._FILE_SIZE_ERROR"), LoggerUtility.getLocalString("CONFIGLET.ERROR_DIALOG.TITLE"), JOptionPane.ERROR_MESSAGE);
            return;
        } else {
            Integer alertLogSize = null;
            // Trimming makes " 512 " parse as 512, and a field holding only spaces counts as
            // empty.
            String alertSize = m_alertTextField.getText().trim();
            String taskSize = m_taskTextField.getText().trim();
            // Both empty checks run before any parsing, so an empty task field is reported even
            // when the alert text is not a number.
            if(alertSize.length() <= 0) {
                JOptionPane.showMessageDialog(parent, LoggerUtility.getLocalString("CONFIGLET.DIALOG.ALERT_FILE_SIZE_ERROR"), LoggerUtility.getLocalString("CONFIGLET.ERROR_DIALOG.TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            if(taskSize.length() <= 0) {
                JOptionPane.showMessageDialog(parent, LoggerUtility.getLocalString("CONFIGLET.DIALOG.TASK_FILE_SIZE_ERROR"), LoggerUtility.getLocalString("CONFIGLET.ERROR_DIALOG.TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            try {
                // Integer.valueOf accepts only an optional sign and decimal digits. "512" gives
                // 512 and "-5" reaches the negative message. "1.5", "512kb" or anything above
                // 2147483647 throws NumberFormatException and reaches the invalid message. Zero is
                // accepted.
                alertLogSize = Integer.valueOf(alertSize);
                if(alertLogSize.intValue() < 0) {
                    JOptionPane.showMessageDialog(parent, LoggerUtility.getLocalString("CONFIGLET.DIALOG.ALERT_FILE_SIZE_NEGATIVE") + " '" + alertSize + "'", LoggerUtility.getLocalString("CONFIGLET.ERROR_DIALOG.TITLE"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            } catch(NumberFormatException e) {
                Debug.write("Invalid number" + e);
                JOptionPane.showMessageDialog(parent, LoggerUtility.getLocalString("CONFIGLET.DIALOG.INVALID_ALERT_LOG_SIZE") + " '" + alertSize + "'", LoggerUtility.getLocalString("CONFIGLET.ERROR_DIALOG.TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The alert size is stored before the task size is checked, so a later task error
            // leaves ALERT_LOG_SIZE already updated. Storing also rewrites the field: " 0512"
            // trims to "0512", parses to 512 and shows as "512".
            setProperty("ALERT_LOG_SIZE", alertLogSize);
            Integer taskLogSize = null;
            try {
                taskLogSize = Integer.valueOf(taskSize);
                if(taskLogSize.intValue() < 0) {
                    JOptionPane.showMessageDialog(parent, LoggerUtility.getLocalString("CONFIGLET.DIALOG.TASK_FILE_SIZE_NEGATIVE") + " '" + taskSize + "'", LoggerUtility.getLocalString("CONFIGLET.ERROR_DIALOG.TITLE"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            } catch(NumberFormatException e) {
                Debug.write("Invalid number" + e);
                JOptionPane.showMessageDialog(parent, LoggerUtility.getLocalString("CONFIGLET.DIALOG.INVALID_TASK_LOG_SIZE") + " '" + taskSize + "'", LoggerUtility.getLocalString("CONFIGLET.ERROR_DIALOG.TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Both sizes are now stored, so the dialog can close; m_result is still the 1 set on
            // entry.
            setProperty("TASK_LOG_SIZE", taskLogSize);
            getParentDialog().dispose();
            return;
        }
    }

    /**
     * The same text is used as the dialog title by getFormDialog.
     */
    public String getTitle() {
        return LoggerUtility.getLocalString("LABEL.CONFIGLET");
    }

    /**
     * getWindowAncestor gives null before the form is placed in a window, and a window that is not
     * a JDialog would fail the cast. The handlers therefore rely on getFormDialog having placed
     * the form.
     */
    public JDialog getParentDialog() {
        return (JDialog) SwingUtilities.getWindowAncestor(this);
    }

    /**
     * Each call builds a new LogSettingsFormDialog around this form. A JFrame or JDialog parent is
     * passed on as the owner, and any other window, or null, gives a dialog with a null frame
     * owner.
     */
    public FormDialog getFormDialog(Window parent, boolean isModal) {
        FormDialog dialog = null;
        if(parent instanceof JFrame)
            dialog = new LogSettingsFormDialog(this, (JFrame)parent, isModal);
        else
        if(parent instanceof JDialog)
            dialog = new LogSettingsFormDialog(this, (JDialog)parent, isModal);
        else
            dialog = new LogSettingsFormDialog(this, (JFrame)null, isModal);
        // Closing from the window frame only records 7 and leaves the properties as they were.
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                m_result = 7;
            }

        });
        dialog.setTitle(getTitle());
        // Clearing the content pane first means the dialog shows this form alone.
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(this);
        // pack sizes the dialog to the form's preferred size before it is placed relative to the
        // parent and made fixed-size.
        dialog.pack();
        if(parent != null)
            dialog.setLocationRelativeTo(parent);
        // With OK as the default button, Enter in either text field runs the same validation as
        // clicking OK.
        dialog.getRootPane().setDefaultButton(m_okButton);
        dialog.setResizable(false);
        // Escape is bound on the content pane for WHEN_IN_FOCUSED_WINDOW, so it works whichever
        // field has focus. It has the same effect as Cancel: result 2, then dispose.
        AbstractAction escapeAction = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                m_result = 2;
                getParentDialog().dispose();
            }
 
        };
        ((JComponent)dialog.getContentPane()).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        ((JComponent)dialog.getContentPane()).getActionMap().put("cancel", escapeAction);

        return dialog;
    }
    
    /**
     * Key listener that disposes the form's dialog when the Escape character '\033' is typed.
     * Unlike the Escape action, it leaves m_result unchanged.
     */
    private static class EscapeKeyListener extends KeyAdapter{

        private final LogSettingsForm form;
        
        private EscapeKeyListener(final LogSettingsForm form){
            this.form = form;
        }
        
        public void keyTyped(KeyEvent ke)
        {
            char keyChar = ke.getKeyChar();
            if(keyChar == '\033')
                form.getParentDialog().dispose();
        }
        
    }
}
