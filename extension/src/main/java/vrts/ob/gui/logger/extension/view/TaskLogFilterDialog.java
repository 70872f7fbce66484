/*
 * Swing form that edits three optional task-log filter criteria: a user name, and a start date and
 * an end date, each with a comparison operator. Each check box enables or disables its row, and
 * focus handlers show the locale date pattern as placeholder text in empty date fields. OK
 * validates the dates through CentralizedLoggerUtility.isValid and writes the values into the
 * inherited property store under the key constants. Cancel and resetUserProperties rebuild the
 * widgets from that store. getFormDialog wraps the panel in a FilterDialog with Enter bound to OK
 * and Escape bound to Cancel.
 */
package vrts.ob.gui.logger.extension.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.VTextArea;
import vrts.common.ui.util.DialogUtility;
import vrts.ob.common.utils.logger.CentralizedLoggerUtility;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.logger.extension.LoggerUtility;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.form.DefaultForm;
import vrts.ob.gui.utils.form.FormDialog;

/**
 * The panel that supports filter properties for the TaskLog.
 */
public class TaskLogFilterDialog extends DefaultForm {

    /**
     * Property key for the user name criterion; a null or empty value means no user filter, and OK
     * stores null when the user check box is cleared.
     */
    public static final String USER_FILTER = "USER_FILTER";

    /**
     * Property key for the end-date operator; the stored string must equal one of the combo items,
     * trailing space included, for resetDateFields to select it.
     */
    public static final String END_DATE_OPERATOR = "END_DATE_OPERATOR";

    /**
     * Property key for the end-date text as typed; OK writes it only after
     * CentralizedLoggerUtility.isValid accepts it.
     */
    public static final String END_DATE = "END_DATE";

    /**
     * Property key for the start-date text as typed; it is restored into the start field by
     * resetStartDateFields.
     */
    public static final String START_DATE = "START_DATE";

    /**
     * Property key for the start-date operator, such as "> "; a missing value makes the reset
     * select the first item.
     */
    public static final String START_DATE_OPERATOR = "START_DATE_OPERATOR";

    public static final String START_TIME = "START_TIME";

    public static final String END_TIME = "END_TIME";

    public static final String TASK_TARGET = "TASK_TARGET";

    /**
     * Locale based date format
     */
    public String m_localizedDateFormat = null;
    
    private JPanel m_buttonPanel;
    private JButton m_cancelButton;
    /**
     * Left and right panels are parallel grids, so row n of check boxes lines up with row n of
     * inputs: user, then start date, then end date.
     */
    private JPanel m_centerLeftPanel;
    private JPanel m_centerRightPanel;
    private JPanel m_descriptionPanel;
    private JCheckBox m_endTimeCheckBox;
    private JComboBox m_endTimeOperatorComboBox;
    private JPanel m_endTimePanel;
    private JTextField m_endTimeTextField;
    private JPanel m_filterPanel;
    private JButton m_helpButton;
    private JButton m_okButton;
    private JCheckBox m_startTimeCheckBox;
    private JComboBox m_startTimeOperatorComboBox;
    private JPanel m_startTimePanel;
    private JTextField m_startTimeTextField;
    private JTextArea m_taskFilterDescription;
    private JCheckBox m_userCheckBox;
    private JPanel m_userPanel;
    private JTextField m_userTextField;

    /**
     * Constructor
     */
    public TaskLogFilterDialog() {
        super();
        // Builds and wires every widget at construction, so the reset methods and handlers can use
        // the fields as soon as the object exists.
        initComponents();
    }

    /**
     * Lays out the description at the top, the filter rows in the centre and the buttons at the
     * bottom; all inputs start disabled until a check box or a reset enables them.
     */
    private void initComponents() {
        m_descriptionPanel = new JPanel();
        // This instance is passed to getMultiLineTextAreaLabel and the field is then replaced by
        // that call's return value.
        m_taskFilterDescription = new VTextArea();
        m_filterPanel = new JPanel();
        m_centerLeftPanel = new JPanel();
        m_userCheckBox = new JCheckBox();
        m_startTimeCheckBox = new JCheckBox();
        m_endTimeCheckBox = new JCheckBox();
        m_centerRightPanel = new JPanel();
        m_userPanel = new JPanel();
        m_userTextField = new JTextField();
        m_startTimePanel = new JPanel();
        m_startTimeOperatorComboBox = new JComboBox();
        // The prototype string fixes the combo width from the text "MM" instead of measuring the
        // items, and both operator combos use the same value.
        m_startTimeOperatorComboBox.setPrototypeDisplayValue("MM");
        m_startTimeTextField = new JTextField();
        m_endTimePanel = new JPanel();
        m_endTimeOperatorComboBox = new JComboBox();
        m_endTimeOperatorComboBox.setPrototypeDisplayValue("MM");
        m_endTimeTextField = new JTextField();
        m_buttonPanel = new JPanel();
        m_okButton = new JButton();
        m_cancelButton = new JButton();
        m_helpButton = new JButton();
        setLayout(new BorderLayout(5, 1));
        setBorder(new EmptyBorder(new Insets(1, 5, 1, 5)));
        m_descriptionPanel.setLayout(new BorderLayout(5, 5));
        m_descriptionPanel.setBorder(new EmptyBorder(new Insets(5, 2, 5, 5)));
        m_taskFilterDescription = DialogUtility
                .getMultiLineTextAreaLabel(LoggerUtility
                        .getLocalString("TASKFILTER.DIALOG.LABEL"), 30,
                        m_taskFilterDescription);
        // Shrinks the height the helper chose by two rows; for example, six rows set by the helper
        // become four shown.
        m_taskFilterDescription.setRows(m_taskFilterDescription.getRows() - 2);
        m_descriptionPanel.add(m_taskFilterDescription, BorderLayout.CENTER);
        add(m_descriptionPanel, BorderLayout.NORTH);
        m_filterPanel.setLayout(new BorderLayout());
        m_filterPanel.setBorder(new CompoundBorder(new EmptyBorder(new Insets(5,
                2, 5, 5)), new EtchedBorder()));
        // Three rows, filled in the same order as the right-hand grid created below, keep each
        // check box beside its input.
        m_centerLeftPanel.setLayout(new GridLayout(3, 1));
        m_userCheckBox.setText(LoggerUtility.getLocalString("LABEL.USER"));
        m_userCheckBox.setMnemonic(I18NUtility
                .getMnemonic("CHECK.USER.MNEMONIC"));
        m_userCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                userCheckBoxActionPerformed(evt);
            }
        });
        m_centerLeftPanel.add(m_userCheckBox);
        m_startTimeCheckBox.setText(LoggerUtility
                .getLocalString("LABEL.START_TIME"));
        m_startTimeCheckBox.setMnemonic(I18NUtility
                .getMnemonic("CHECK.START_TIME.MNEMONIC"));
        m_startTimeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                startTimeCheckBoxActionPerformed(evt);
            }
        });
        m_centerLeftPanel.add(m_startTimeCheckBox);
        m_endTimeCheckBox.setText(LoggerUtility
                .getLocalString("LABEL.END_TIME"));
        m_endTimeCheckBox.setMnemonic(I18NUtility
                .getMnemonic("CHECK.END_TIME.MNEMONIC"));
        m_endTimeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                endTimeCheckBoxActionPerformed(evt);
            }
        });
        m_centerLeftPanel.add(m_endTimeCheckBox);
        m_filterPanel.add(m_centerLeftPanel, BorderLayout.WEST);
        m_centerRightPanel.setLayout(new GridLayout(3, 1));
        m_userPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        // The user row starts disabled and read-only; only the check box handler or
        // resetUserFields turns it on.
        m_userPanel.setEnabled(false);
        m_userTextField.setColumns(22);
        m_userTextField.setEditable(false);
        m_userTextField.setEnabled(false);
        m_userPanel.add(m_userTextField);
        m_centerRightPanel.add(m_userPanel);
        m_startTimePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Items carry a trailing space, and resetDateFields matches stored operators with equals,
        // so a stored "<" without the space would not be found.
        m_startTimeOperatorComboBox
                .setModel(new DefaultComboBoxModel(new String[] {
                        "> ", "< ", "= " }));
        m_startTimeOperatorComboBox.setEnabled(false);
        m_startTimePanel.add(m_startTimeOperatorComboBox);
        m_startTimeTextField.setColumns(12);
        m_startTimeTextField.setEditable(false);
        m_startTimeTextField.setEnabled(false);
        // The pattern is read once and shared as placeholder text by both date fields and by every
        // focus handler that compares against it.
        m_localizedDateFormat = CentralizedLoggerUtility.getLocalizedDateFilterPattern();
        m_startTimeTextField.setText(m_localizedDateFormat);
        // Placeholder handling: focus in clears the pattern text, and focus out puts it back if
        // the field is left empty.
        m_startTimeTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                startTimeTextFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                startTimeTextFieldFocusLost(evt);
            }
        });
        m_startTimePanel.add(m_startTimeTextField);
        m_centerRightPanel.add(m_startTimePanel);
        m_endTimePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        m_endTimeTextField.setText(m_localizedDateFormat);
        // Uses the same operator list as the start row, so index 0 means "> " in both rows.
        m_endTimeOperatorComboBox.setModel(new DefaultComboBoxModel(new String[] {
                "> ", "< ", "= " }));
        m_endTimeOperatorComboBox.setEnabled(false);
        m_endTimePanel.add(m_endTimeOperatorComboBox);
        m_endTimeTextField.setEditable(false);
        m_endTimeTextField.setColumns(12);
        m_endTimeTextField.setEnabled(false);
        m_endTimeTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                endTimeTextFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                endTimeTextFieldFocusLost(evt);
            }
        });
        m_endTimePanel.add(m_endTimeTextField);
        m_centerRightPanel.add(m_endTimePanel);
        m_filterPanel.add(m_centerRightPanel, BorderLayout.CENTER);
        add(m_filterPanel, BorderLayout.CENTER);
        // Buttons are centred with a 10-pixel horizontal gap and a 5-pixel vertical gap.
        m_buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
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
        m_helpButton.setMnemonic(I18NUtility.getMnemonic("BTN.HELP.MNEMONIC"));
        m_helpButton.setText(I18NUtility.getLocalString("BTN.HELP"));
        m_helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });
        m_buttonPanel.add(m_helpButton);
        add(m_buttonPanel, BorderLayout.SOUTH);
    }

   
    /**
     * Brings all three rows back in line with the stored properties; Cancel calls it, and callers
     * can call it before showing the form so the widgets reflect the current filter.
     */
    public void resetUserProperties() {
        resetUserFields();
        resetStartDateFields();
        resetEndDateFields();
    }

    /**
     * This method is called to set the value for the text field. the value is
     * retrieved from the underlying filter object.
     */
    protected void resetUserFields() {
        // A null or empty value clears and disables the user row; any other value fills the field
        // and enables it for editing.
        String userFilter = (String) getProperty(USER_FILTER);
        if (userFilter == null || userFilter.length() == 0) {
            m_userTextField.setText("");
            m_userTextField.setEnabled(false);
            m_userCheckBox.setSelected(false);
        } else {
            m_userTextField.setText(userFilter);
            m_userTextField.setEnabled(true);
            m_userTextField.setEditable(true);
            m_userCheckBox.setSelected(true);
        }
    }

    /**
     * Delegates with the start widgets and the START_DATE and START_DATE_OPERATOR keys.
     */
    protected void resetStartDateFields() {
        resetDateFields(m_startTimeCheckBox, m_startTimeOperatorComboBox,
                m_startTimeTextField, START_DATE, START_DATE_OPERATOR);
    }

    /**
     * Same as the start reset, but with the end widgets and the END_DATE and END_DATE_OPERATOR
     * keys.
     */
    protected void resetEndDateFields() {
        resetDateFields(m_endTimeCheckBox, m_endTimeOperatorComboBox,
                m_endTimeTextField, END_DATE, END_DATE_OPERATOR);
    }

    /**
     * Restores a date row (check box, operator and text field) from the
     * filter properties stored under the given keys.
     */
    private void resetDateFields(JCheckBox dateCheckBox, JComboBox operatorCB,
            JTextField dateTF, String dateKey, String operatorKey) {

        // The date and the operator are read independently, so an operator can be restored even
        // when its date is absent.
        String date = (String) getProperty(dateKey);
        String operator = (String) getProperty(operatorKey);

        // With no stored date the row is unchecked, disabled and shows the placeholder pattern;
        // otherwise the stored date is shown and the row is enabled.
        if (date == null || date.length() == 0) {
            dateCheckBox.setSelected(false);
            operatorCB.setEnabled(false);
            dateTF.setEnabled(false);
            dateTF.setText(m_localizedDateFormat);
        } else {
            dateTF.setText(date);
            dateTF.setEnabled(true);
            dateTF.setEditable(true);
            dateCheckBox.setSelected(true);
            operatorCB.setEnabled(true);
        }
        // An empty operator selects index 0 ("> "). Otherwise a linear search selects the first
        // equal item, for example "< " selects index 1; with no match the previous selection is
        // kept.
        if (operator == null || operator.length() == 0) {
            operatorCB.setSelectedIndex(0);
        } else {
            int count = operatorCB.getItemCount();
            for (int i = 0; i < count; i++) {
                if (operator.equals(operatorCB.getItemAt(i))) {
                    operatorCB.setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * Keeps enabled and editable in step with the check box; the typed text is kept, so checking
     * the box again brings back the earlier entry.
     */
    private void userCheckBoxActionPerformed(ActionEvent evt) {
        if (m_userCheckBox.isSelected()) {
            m_userTextField.setEnabled(true);
            m_userTextField.setEditable(true);
        } else {
            m_userTextField.setEnabled(false);
            m_userTextField.setEditable(false);
        }
    }

    /**
     * Switches the end-date text field and its operator combo together, so the operator can only
     * change while the row is active.
     */
    private void endTimeCheckBoxActionPerformed(ActionEvent evt) {
        if (m_endTimeCheckBox.isSelected()) {
            m_endTimeTextField.setEnabled(true);
            m_endTimeTextField.setEditable(true);
            m_endTimeOperatorComboBox.setEnabled(true);
        } else {
            m_endTimeTextField.setEnabled(false);
            m_endTimeTextField.setEditable(false);
            m_endTimeOperatorComboBox.setEnabled(false);
        }
    }

    /**
     * Mirrors the end-date handler for the start row.
     */
    private void startTimeCheckBoxActionPerformed(ActionEvent evt) {
        if (m_startTimeCheckBox.isSelected()) {
            m_startTimeTextField.setEnabled(true);
            m_startTimeTextField.setEditable(true);
            m_startTimeOperatorComboBox.setEnabled(true);
        } else {
            m_startTimeTextField.setEnabled(false);
            m_startTimeTextField.setEditable(false);
            m_startTimeOperatorComboBox.setEnabled(false);
        }
    }

    /**
     * Clears the field only when it shows exactly the placeholder pattern, so a date the user
     * typed survives a focus change.
     */
    final void startTimeTextFieldFocusGained(FocusEvent evt) {
        String text = m_startTimeTextField.getText();
        if (text.equals(m_localizedDateFormat)) {
            m_startTimeTextField.setText("");
        }
    }

    /**
     * An empty field gets the pattern back on focus loss; a field holding only spaces is left as
     * it is, because the check is on length zero.
     */
    final void startTimeTextFieldFocusLost(FocusEvent evt) {
        String text = m_startTimeTextField.getText();
        if (text.length() == 0) {
            m_startTimeTextField.setText(m_localizedDateFormat);
        }
    }

    /**
     * End-row counterpart of the start focus-lost handler.
     */
    final void endTimeTextFieldFocusLost(FocusEvent evt) {
        String text = m_endTimeTextField.getText();
        if (text.length() == 0) {
            m_endTimeTextField.setText(m_localizedDateFormat);
        }
    }

    /**
     * End-row counterpart of the start focus-gained handler.
     */
    final void endTimeTextFieldFocusGained(FocusEvent evt) {
        String text = m_endTimeTextField.getText();
        if (text.equals(m_localizedDateFormat)) {
            m_endTimeTextField.setText("");
        }
    }

    /**
     * Processes the start row, then the end row, then the user row; an invalid date shows an error
     * and returns without disposing, so the dialog stays open for correction. m_result is set
     * before validation, so a rejected attempt also leaves it at 1.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        m_result = 1;
        JDialog parentDialog = (JDialog) SwingUtilities.getWindowAncestor(this);
        // Both start values are captured as a pair before the start row can overwrite them.
        Object[] acceptedStart = {getProperty(START_DATE), getProperty(START_DATE_OPERATOR)};
        
       
        if (m_startTimeCheckBox.isSelected()) {
            String startDate = m_startTimeTextField.getText();
            // The date text is checked against the current locale. On failure the field is reset
            // to the pattern and nothing for the start row is written.
            if (!CentralizedLoggerUtility.isValid(startDate,
    				Environment.getCurrentLocale())) {
                JOptionPane.showMessageDialog(parentDialog,
                        LoggerUtility.getLocalString("INVALID_START_DATE_MESSAGE"),
                        LoggerUtility.getLocalString("INVAILD_DATE_HEADER"),
                        JOptionPane.ERROR_MESSAGE);
                m_startTimeTextField.setText(m_localizedDateFormat);
                return;
            } else if(startDate != null && startDate.length() > 0)
            	setProperty(START_DATE, startDate);
            
            // The operator is stored whenever the row is checked, even when the date was not
            // written.
            String selectedOperator = (String) m_startTimeOperatorComboBox.getSelectedItem();
            setProperty(START_DATE_OPERATOR, selectedOperator);
        } else {
            // Clearing the check box removes both start values, which resetDateFields later shows
            // as an unchecked row.
            setProperty(START_DATE, null);
            setProperty(START_DATE_OPERATOR, null);
        }

        // Start-date properties are written before the end date is checked, so a rejected end date
        // puts back the start values accepted before; a later Cancel then restores those.
        if (m_endTimeCheckBox.isSelected()) {
            // Validated in the same way as the start date, with the end-date error message.
            String endDate = m_endTimeTextField.getText();
            if (!CentralizedLoggerUtility.isValid(endDate,
    				Environment.getCurrentLocale())) {
                JOptionPane.showMessageDialog(parentDialog,
                        LoggerUtility.getLocalString("INVALID_END_DATE_MESSAGE"),
                        LoggerUtility.getLocalString("INVAILD_DATE_HEADER"),
                        JOptionPane.ERROR_MESSAGE);
                m_endTimeTextField.setText(m_localizedDateFormat);
                // Puts back the start values captured at entry; END_DATE and END_DATE_OPERATOR
                // have not been touched at this point.
                setProperty(START_DATE, acceptedStart[0]);
                setProperty(START_DATE_OPERATOR, acceptedStart[1]);
                return;
            } else if(endDate != null && endDate.length() > 0)
            	setProperty(END_DATE, endDate);
            
            String selectedOperator = (String) m_endTimeOperatorComboBox.getSelectedItem();
            setProperty(END_DATE_OPERATOR, selectedOperator);
        } else {
            setProperty(END_DATE, null);
            setProperty(END_DATE_OPERATOR, null);
        }

        if (m_userCheckBox.isSelected()) {
            // The text is trimmed before storing, so "  bob " is saved as "bob". Whitespace alone
            // leaves the earlier USER_FILTER unchanged.
            String user = m_userTextField.getText().trim();
            if(user != null && user.length() > 0)
            	setProperty(USER_FILTER, user);
        } else
            setProperty(USER_FILTER, null);

        // The window is closed only when every checked row has passed validation.
        getParentDialog().dispose();
    }

    private void helpButtonActionPerformed(ActionEvent evt) {
        // Opens the help topic "Filtering.Tasks" with the hosting dialog as the owner window.
        VRTSHelp.showDocument("Filtering.Tasks", getParentDialog());
    }

    final void cancelButtonActionPerformed(ActionEvent evt) {
        // Resetting the widgets from the stored properties discards every edit made since the last
        // successful OK before the window closes.
        m_result = 2;
        resetUserProperties();
        getParentDialog().dispose();
    }

    public String getTitle() {

        // The localized title is applied to the dialog by getFormDialog.
        return LoggerUtility.getLocalString("TASKLOG.FILTERDIALOG.TITLE");
    }

    JDialog getParentDialog() {
        // The cast needs a JDialog ancestor, such as the FilterDialog built by getFormDialog. Any
        // other window type throws ClassCastException, and with no ancestor this returns null.
        return (JDialog) SwingUtilities.getWindowAncestor(this);
    }

    /**
     * Overrides the super class to show this panel in a FilterDialog.
     */
    public FormDialog getFormDialog(Window parent, boolean isModal) {
        // The FilterDialog constructor is chosen by the parent's type; any other window, or null,
        // gives a dialog with no owner.
        FormDialog dialog = null;
        if (parent instanceof JFrame) {
            dialog = new FilterDialog(this, (JFrame) parent, isModal);
        } else if (parent instanceof JDialog) {
            dialog = new FilterDialog(this, (JDialog) parent, isModal);
        } else {
            dialog = new FilterDialog(this, (JFrame) null, isModal);
        }
        // Closing from the window frame only sets m_result to 7; it does not run the Cancel
        // handler, so the widgets are not reset on that path.
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                m_result = 7;
            }
        });

        dialog.setTitle(getTitle());

        // The panel becomes the only content of the dialog, and pack then sizes the window from
        // the panel's preferred size.
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(this);

        dialog.pack();

        // Center the dialog
        if (parent != null) {
            // Positioning is skipped for a null parent, leaving the dialog at its default
            // location.
            dialog.setLocationRelativeTo(parent);
        }
        // Enter anywhere in the dialog activates OK, running the same validation as a click.
        dialog.getRootPane().setDefaultButton(m_okButton);
        dialog.setResizable(false);

        // Escape runs the Cancel handler. Any exception is written to the debug log instead of
        // reaching the event thread, and the message line is added only when Environment.debug is
        // set.
        AbstractAction escapeAction = new AbstractAction() {

            public void actionPerformed(ActionEvent evt) {
                try {
                    cancelButtonActionPerformed(evt);

                } catch (Exception e) {
                  
                    if (Environment.debug) {
                        Debug.write("Cancel failed - " + e.getMessage());
                    }
                    Debug.write(e);

                }
            }
        };
        ((JComponent) dialog.getContentPane()).getInputMap(
                JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        ((JComponent) dialog.getContentPane()).getActionMap().put("cancel",
                escapeAction);

        // The dialog is returned unshown; the caller decides when to make it visible.
        return dialog;
    }

    /**
     * Initialize GUI!
     */
    public void initGUI() {
        // Alternative builder that recreates most widgets and lays them out again. Calling it
        // rebinds those fields, so the handlers then act on the new instances. It sets no label
        // texts or operator items.
        try {
            // preInitGUI and postInitGUI are empty hook points around the build, for subclasses to
            // override.
            preInitGUI();
            m_descriptionPanel = new JPanel();
            m_taskFilterDescription = new JTextArea();
            m_filterPanel = new JPanel();
            m_centerLeftPanel = new JPanel();
            m_userCheckBox = new JCheckBox();
            m_startTimeCheckBox = new JCheckBox();
            m_endTimeCheckBox = new JCheckBox();
            m_centerRightPanel = new JPanel();
            m_startTimePanel = new JPanel();
            m_startTimeOperatorComboBox = new JComboBox();
            m_startTimeTextField = new JTextField();
            m_endTimePanel = new JPanel();
            m_endTimeOperatorComboBox = new JComboBox();
            m_endTimeTextField = new JTextField();
            m_buttonPanel = new JPanel();
            m_okButton = new JButton();
            m_cancelButton = new JButton();
            m_helpButton = new JButton();

            java.awt.BorderLayout thisLayout = new java.awt.BorderLayout();

            setLayout(thisLayout);
            thisLayout.setHgap(5);
            thisLayout.setVgap(1);

            // A fixed preferred size of 294 by 204 pixels is what pack uses for this panel.
            setPreferredSize(new java.awt.Dimension(294, 204));
            setBorder(new javax.swing.border.EmptyBorder(
                    new java.awt.Insets(1, 5, 1, 5)));
            java.awt.BorderLayout m_descriptionPanelLayout = new java.awt.BorderLayout();

            m_descriptionPanel.setLayout(m_descriptionPanelLayout);
            m_descriptionPanelLayout.setHgap(5);
            m_descriptionPanelLayout.setVgap(5);
            m_descriptionPanel
                    .setBorder(new javax.swing.border.EmptyBorder(
                            new java.awt.Insets(5, 2, 5, 5)));
            add(m_descriptionPanel, java.awt.BorderLayout.NORTH);

            m_descriptionPanel.add(m_taskFilterDescription,
                    java.awt.BorderLayout.CENTER);

            java.awt.BorderLayout m_filterPanelLayout = new java.awt.BorderLayout();

            m_filterPanel.setLayout(m_filterPanelLayout);
            m_filterPanel
                    .setBorder(new javax.swing.border.CompoundBorder(
                            new javax.swing.border.EmptyBorder(
                                    new java.awt.Insets(5, 2, 5, 5)),
                            new javax.swing.border.EtchedBorder(
                                    javax.swing.border.EtchedBorder.LOWERED,
                                    null, null)));
            add(m_filterPanel, java.awt.BorderLayout.CENTER);

            // The grid has four rows but only three are filled, so each row gets a quarter of the
            // height and the last row stays empty.
            java.awt.GridLayout m_centerLeftPanelLayout = new java.awt.GridLayout(
                    4, 1);
            m_centerLeftPanel.setLayout(m_centerLeftPanelLayout);
            m_centerLeftPanelLayout.setRows(4);
            m_centerLeftPanelLayout.setColumns(1);
            m_filterPanel.add(m_centerLeftPanel, java.awt.BorderLayout.WEST);

            m_centerLeftPanel.add(m_userCheckBox);
            m_userCheckBox
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(
                                java.awt.event.ActionEvent evt) {
                            userCheckBoxActionPerformed(evt);
                        }
                    });

            m_centerLeftPanel.add(m_startTimeCheckBox);
            m_startTimeCheckBox
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(
                                java.awt.event.ActionEvent evt) {
                            startTimeCheckBoxActionPerformed(evt);
                        }
                    });

            m_centerLeftPanel.add(m_endTimeCheckBox);
            m_endTimeCheckBox
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(
                                java.awt.event.ActionEvent evt) {
                            endTimeCheckBoxActionPerformed(evt);
                        }
                    });

            java.awt.GridLayout m_centerRightPanelLayout = new java.awt.GridLayout(
                    4, 1);
            m_centerRightPanel.setLayout(m_centerRightPanelLayout);
            m_centerRightPanelLayout.setRows(4);
            m_centerRightPanelLayout.setColumns(1);
            m_filterPanel.add(m_centerRightPanel,
                    java.awt.BorderLayout.CENTER);

            java.awt.FlowLayout m_namePanelLayout = new java.awt.FlowLayout();

            m_namePanelLayout.setAlignment(FlowLayout.LEFT);
            java.awt.FlowLayout m_userPanelLayout = new java.awt.FlowLayout();

            m_userPanel.setLayout(m_userPanelLayout);
            m_userPanelLayout.setAlignment(FlowLayout.LEFT);
            m_userPanel.setEnabled(false);
            // m_userPanel and m_userTextField are not recreated here; the instances made in the
            // constructor are added again, and Swing removes a component from its old parent when
            // it is added to a new one.
            m_centerRightPanel.add(m_userPanel);

            m_userTextField.setColumns(22);
            m_userTextField.setEditable(false);
            m_userTextField.setEnabled(false);
            m_userPanel.add(m_userTextField);

            java.awt.FlowLayout m_startTimePanelLayout = new java.awt.FlowLayout();

            m_startTimePanel.setLayout(m_startTimePanelLayout);
            m_startTimePanelLayout.setAlignment(FlowLayout.LEFT);
            m_centerRightPanel.add(m_startTimePanel);

            m_startTimeOperatorComboBox.setEnabled(false);
            m_startTimePanel.add(m_startTimeOperatorComboBox);

            m_startTimeTextField.setColumns(12);
            m_startTimeTextField.setEditable(false);
            m_startTimeTextField.setEnabled(false);
            m_startTimePanel.add(m_startTimeTextField);
            m_startTimeTextField
                    .addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(java.awt.event.FocusEvent evt) {
                            startTimeTextFieldFocusGained(evt);
                        }

                        public void focusLost(java.awt.event.FocusEvent evt) {
                            startTimeTextFieldFocusLost(evt);
                        }
                    });

            java.awt.FlowLayout m_endTimePanelLayout = new java.awt.FlowLayout();

            m_endTimePanel.setLayout(m_endTimePanelLayout);
            m_endTimePanelLayout.setAlignment(FlowLayout.LEFT);
            m_centerRightPanel.add(m_endTimePanel);

            m_endTimeOperatorComboBox.setEnabled(false);
            m_endTimePanel.add(m_endTimeOperatorComboBox);

            m_endTimeTextField.setColumns(12);
            m_endTimeTextField.setEditable(false);
            m_endTimeTextField.setEnabled(false);
            m_endTimePanel.add(m_endTimeTextField);
            m_endTimeTextField
                    .addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(java.awt.event.FocusEvent evt) {
                            endTimeTextFieldFocusGained(evt);
                        }

                        public void focusLost(java.awt.event.FocusEvent evt) {
                            endTimeTextFieldFocusLost(evt);
                        }
                    });

            java.awt.FlowLayout m_buttonPanelLayout = new java.awt.FlowLayout();

            m_buttonPanel.setLayout(m_buttonPanelLayout);
            m_buttonPanelLayout.setHgap(10);
            add(m_buttonPanel, java.awt.BorderLayout.SOUTH);

            // Mnemonics here are fixed key codes for O, C and H, not the localized lookups used by
            // initComponents.
            m_okButton.setMnemonic(java.awt.event.KeyEvent.VK_O);
            m_buttonPanel.add(m_okButton);
            m_okButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    okButtonActionPerformed(evt);
                }
            });

            m_cancelButton.setMnemonic(java.awt.event.KeyEvent.VK_C);
            m_buttonPanel.add(m_cancelButton);
            m_cancelButton
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(
                                java.awt.event.ActionEvent evt) {
                            cancelButtonActionPerformed(evt);
                        }
                    });

            m_helpButton.setMnemonic(java.awt.event.KeyEvent.VK_H);
            m_buttonPanel.add(m_helpButton);
            m_helpButton
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(
                                java.awt.event.ActionEvent evt) {
                            helpButtonActionPerformed(evt);
                        }
                    });

            postInitGUI();
        } catch (Exception e) {
       
            // A failure during the build is printed and swallowed, so the widgets built before the
            // exception remain in place.
            e.printStackTrace();
        }
    }

    /**
     * Pre Init GUI!
     */
    public void preInitGUI() {
    }

    /**
     * Post Init GUI!
     */
    public void postInitGUI() {
    }

}
