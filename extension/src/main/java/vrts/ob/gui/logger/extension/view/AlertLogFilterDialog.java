/*
 * Builds a Swing form that narrows an alert log by severity, source text and date, and wraps it in
 * a dialog through getFormDialog. Each of the three checkboxes enables its own input row. OK
 * checks the date against the current locale, writes the chosen values into the form's properties
 * under the public key constants, and closes the dialog. Cancel and Escape leave those properties
 * unchanged and reload the widgets from them. The stored properties are therefore the state
 * carried from one run of the dialog to the next, and ComboBoxRenderer draws each severity number
 * as an icon with localized text.
 */
package vrts.ob.gui.logger.extension.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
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

public class AlertLogFilterDialog extends DefaultForm
{
    /**
     * Property keys passed to setProperty and getProperty. okButtonActionPerformed writes under
     * these keys and the reset methods read the same keys back, so both sides must keep using
     * these constants.
     */
    public static final String DATE_OPERATOR = "DATE_OPERATOR";

    /**
     * Locale date pattern used as a hint in the date field whenever the field holds no real date.
     * The focus handlers, OK and resetDateFields compare against or restore this exact string.
     */
    String m_localizedDateFormat = null;

    public static final String FILTER_TIME_VALUE = "FILTER_TIME_VALUE";

    public static final String FILTER_DATE_VALUE = "FILTER_DATE_VALUE";

    public static final String FILTER_SEVERITY_VALUE = "FILTER_SEVERITY_VALUE";

    public static final String FILTER_SOURCE_PROVIDER = "FILTER_SOURCE_VALUE";

    /**
     * Every widget is created here, so the fields already exist before getFormDialog or any reset
     * method runs.
     */
    public AlertLogFilterDialog()
    {
    
        initComponents();
    }

    /**
     * Wraps this form in a FilterDialog. Enter presses OK, Escape runs the cancel path, and
     * closing the window records 7 in m_result.
     */
    public FormDialog getFormDialog(Window parent, boolean isModal)
    {

        FormDialog dialog = null;

        // Picks the owner constructor by parent type. A parent that is neither a JFrame nor a
        // JDialog, including null, gets an ownerless dialog.
        if (parent instanceof JFrame)
        {
            dialog = new FilterDialog(this, (JFrame) parent, isModal);
        }
        else if (parent instanceof JDialog)
        {
            dialog = new FilterDialog(this, (JDialog) parent, isModal);
        }
        else
        {
            dialog = new FilterDialog(this, (JFrame) null, isModal);
        }
        // Closing the window only sets m_result to 7, which differs from the 1 set by OK and the 2
        // set by Cancel. Widgets and stored properties are not touched on this path.
        dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                m_result = 7;
            }
        });

        dialog.setTitle(getTitle());
        // The content pane is emptied so this form is its only child, and pack runs after the add
        // so the dialog fits the form's preferred size.
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(this);
        dialog.pack();
        // Centering is skipped for a null parent, which leaves the dialog at its default location.
        if (parent != null)
            dialog.setLocationRelativeTo(parent);
        // Making OK the default button means Enter in any field runs okButtonActionPerformed,
        // including its date check.
        dialog.getRootPane().setDefaultButton(m_okButton);
        dialog.setResizable(false);

        // Escape key cancels the dialog
        AbstractAction escapeAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Exceptions from the cancel path are logged here instead of escaping the key
                // binding. The message line is written only in debug mode, while the exception
                // itself is always written.
                try
                {
                    cancelButtonActionPerformed(e);
                }
                catch (Exception e1)
                {
                    if (Environment.debug)
                    {
                        Debug.write("Cancel failed - " + e1.getMessage());
                    }
                    Debug.write(e1);
                }
            }

        };

        ((JComponent) dialog.getContentPane()).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        ((JComponent) dialog.getContentPane()).getActionMap().put("cancel", escapeAction);

        return dialog;

    }

    /**
     * Lays out three regions: the description at NORTH, the checkbox and value grid at CENTER, and
     * the buttons at SOUTH. Every value widget starts disabled until its checkbox is ticked.
     */
    private void initComponents()
    {

        m_filterDescriptionPanel = new JPanel();
        m_alertFilterDescription = new VTextArea();
        m_filterPanel = new JPanel();
        m_labelPanel = new JPanel();
        m_severityCheckBox = new JCheckBox();
        m_sourceCheckBox = new JCheckBox();
        m_dateCheckBox = new JCheckBox();
        m_filterValuesPanel = new JPanel();
        m_severityPanel = new JPanel();
        m_severityComboBox = new JComboBox();
        m_sourcePanel = new JPanel();
        m_sourceTextField = new JTextField();
        m_timePanel = new JPanel();
        m_operatorComboBox = new JComboBox();
        // The prototype value sizes the operator combo from a two-character string instead of from
        // its items.
        m_operatorComboBox.setPrototypeDisplayValue("MM");
        m_dateTextField = new JTextField();
        m_buttonPanel = new JPanel();
        m_okButton = new JButton();
        m_cancelButton = new JButton();
        m_helpButton = new JButton();

        setLayout(new BorderLayout(5, 5));

        setBorder(new EmptyBorder(new Insets(1, 5, 1, 5)));
        m_filterDescriptionPanel.setLayout(new BorderLayout(5, 5));

        m_filterDescriptionPanel.setBorder(new EmptyBorder(new Insets(5, 1, 5, 5)));
        
        m_alertFilterDescription.setBorder(new EmptyBorder(new Insets(1, 5, 1, 1)));
        m_alertFilterDescription = DialogUtility.getMultiLineTextAreaLabel(LoggerUtility.getLocalString("ALERT_LOG_DESCRIPTION"), 30
                , m_alertFilterDescription);
        // Shows two rows fewer than the utility chose, which shortens the description block.
        m_alertFilterDescription.setRows(m_alertFilterDescription.getRows()-2);
        m_filterDescriptionPanel.add(m_alertFilterDescription, BorderLayout.CENTER);

        add(m_filterDescriptionPanel, BorderLayout.NORTH);

        m_filterPanel.setLayout(new BorderLayout());

        m_filterPanel.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(new Insets(1, 1, 1, 1))));
        m_filterPanel.addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent evt)
            {
                filterPanelComponentResized(evt);
            }
        });

        // Both grids are 3x1, so each checkbox sits on the same row as the value widgets it
        // controls. Adding a filter row means growing both grids.
        m_labelPanel.setLayout(new GridLayout(3, 1));

        m_severityCheckBox.setText(LoggerUtility.getLocalString("CHECKBOX.SEVERITY"));
        // The action command is the localized label text, not a fixed key.
        m_severityCheckBox.setActionCommand(LoggerUtility.getLocalString("CHECKBOX.SEVERITY"));
        m_severityCheckBox.setMnemonic(I18NUtility.getMnemonic("CHECK.SEVERITY.MNEMONIC"));
        m_severityCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                severityCheckBoxActionPerformed(evt);
            }
        });

        m_labelPanel.add(m_severityCheckBox);

        m_sourceCheckBox.setText(LoggerUtility.getLocalString("CHECKBOX.SOURCE") );
        m_sourceCheckBox.setMnemonic(I18NUtility.getMnemonic("CHECK.SOURCE.MNEMONIC"));
        m_sourceCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                sourceCheckBoxActionPerformed(evt);
            }

        });
        m_labelPanel.add(m_sourceCheckBox);

        m_dateCheckBox.setText(LoggerUtility.getLocalString("CHECKBOX.DATE") );
        m_dateCheckBox.setMnemonic(I18NUtility.getMnemonic("CHECK.DATE.MNEMONIC"));
        m_dateCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                dateCheckBoxActionPerformed(evt);
            }
        });

        m_labelPanel.add(m_dateCheckBox);
        m_filterPanel.add(m_labelPanel, BorderLayout.WEST);
        m_filterValuesPanel.setLayout(new GridLayout(3, 1));

        m_severityPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        m_severityComboBox.setEnabled(false);
        // The model holds the Integers 1 to 4. The renderer turns them into an icon and text, and
        // both OK and resetSeverityFields cast items to Integer, so the model must hold only
        // Integers.
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
        comboModel.addElement(new Integer(1));
        comboModel.addElement(new Integer(2));
        comboModel.addElement(new Integer(3));
        comboModel.addElement(new Integer(4));

        m_severityComboBox.setModel(comboModel);
        m_severityComboBox.setRenderer(new ComboBoxRenderer());
        m_severityPanel.add(m_severityComboBox);

        m_filterValuesPanel.add(m_severityPanel);

        m_sourcePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        // The source field is read-only and disabled until sourceCheckBoxActionPerformed turns it
        // on.
        m_sourceTextField.setColumns(26);
        m_sourceTextField.setEditable(false);
        m_sourceTextField.setEnabled(false);
        m_sourcePanel.add(m_sourceTextField);

        m_filterValuesPanel.add(m_sourcePanel);

        m_timePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        m_operatorComboBox.setMaximumRowCount(9);
        // Item order matters because resetDateFields falls back to index 0, which is ">", when no
        // operator is stored.
        m_operatorComboBox.setModel(new DefaultComboBoxModel(new String[]
        { ">", "<", "=" }));
        m_operatorComboBox.setEnabled(false);
        m_timePanel.add(m_operatorComboBox);

        m_dateTextField.setColumns(10);
        m_dateTextField.setEditable(false);
        m_dateTextField.setEnabled(false);
        // localize the date format
        m_localizedDateFormat = CentralizedLoggerUtility.getLocalizedDateFilterPattern();
        // The field starts with the pattern as a hint. dateTextFieldFocusGained clears it and
        // dateTextFieldFocusLost restores it.
        m_dateTextField.setText(m_localizedDateFormat);
        m_dateTextField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                dateTextFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                dateTextFieldFocusLost(evt);
            }
        });

        m_timePanel.add(m_dateTextField);

        m_filterValuesPanel.add(m_timePanel);

        m_filterPanel.add(m_filterValuesPanel, BorderLayout.CENTER);

        add(m_filterPanel, BorderLayout.CENTER);

        m_buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));

        m_okButton.setMnemonic(I18NUtility.getMnemonic("BTN.OK.MNEMONIC"));
        m_okButton.setText(I18NUtility.getOKString());
        m_okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                okButtonActionPerformed(evt);
            }
        });
        m_buttonPanel.add(m_okButton);

        m_cancelButton.setMnemonic(I18NUtility.getMnemonic("BTN.CANCEL.MNEMONIC"));
        m_cancelButton.setText(I18NUtility.getCancelString() );
        m_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cancelButtonActionPerformed(evt);
            }
        });
        m_buttonPanel.add(m_cancelButton);

        m_helpButton.setMnemonic(I18NUtility.getMnemonic("BTN.HELP.MNEMONIC"));
        m_helpButton.setText(I18NUtility.getLocalString("BTN.HELP") );// NOI18N
        m_buttonPanel.add(m_helpButton);
        m_helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                helpButtonActionPerformed(evt);
            }

        });

        add(m_buttonPanel, BorderLayout.SOUTH);
    }

    private void helpButtonActionPerformed(ActionEvent evt)
    {
        // Opens the help topic for this dialog, using the enclosing JDialog as parent.
        VRTSHelp.showDocument("Filtering.Alerts", getParentDialog());
    }

    /**
     * The date field and the operator combo are switched together, so the two parts of the date
     * condition are never enabled apart from each other.
     */
    private void dateCheckBoxActionPerformed(ActionEvent evt)
    {
        if (m_dateCheckBox.isSelected())
        {
            m_dateTextField.setEditable(true);
            m_dateTextField.setEnabled(true);
            m_operatorComboBox.setEnabled(true);
        }
        else
        {
            m_dateTextField.setEditable(false);
            m_dateTextField.setEnabled(false);
            m_operatorComboBox.setEnabled(false);
        }
    }

    /**
     * Toggles both editable and enabled, matching the read-only, disabled state set up in
     * initComponents.
     */
    private void sourceCheckBoxActionPerformed(ActionEvent evt)
    {
        if (m_sourceCheckBox.isSelected())
        {
            m_sourceTextField.setEditable(true);
            m_sourceTextField.setEnabled(true);
        }
        else
        {
            m_sourceTextField.setEditable(false);
            m_sourceTextField.setEnabled(false);
        }
    }

    /**
     * Only enabling changes here. The selected severity is kept, so re-ticking the box restores
     * the earlier choice.
     */
    private void severityCheckBoxActionPerformed(ActionEvent evt)
    {
        if (m_severityCheckBox.isSelected())
        {
            m_severityComboBox.setEnabled(true);
        }
        else
        {
            m_severityComboBox.setEnabled(false);
        }
    }

    /** cancel button pressed*/
    final void cancelButtonActionPerformed(ActionEvent evt)
    {
        // Records 2, then reloads every widget from the stored properties so unsaved edits are
        // dropped before the dialog is disposed. The next showing then reflects the last accepted
        // filter.
        m_result = 2;
        resetUserProperties();
        getParentDialog().dispose();
    }

    /**
     * Puts the hint back when focus leaves an empty field. For example, if the user clears the
     * field and tabs away, the pattern reappears.
     */
    final void dateTextFieldFocusLost(FocusEvent evt)
    {
        // The event source is the same field, because only m_dateTextField has this listener.
        m_dateTextField = (JTextField)evt.getSource();
                
        if(m_dateTextField.getText().length() == 0)
        {
            m_dateTextField.setText(m_localizedDateFormat);
        }
      

    }

    /** clear the date format hint when the text field gains focus */
    final void dateTextFieldFocusGained(FocusEvent evt)
    {
        m_dateTextField = (JTextField)evt.getSource();
        String dateText = m_dateTextField.getText();                
        
        // Only the exact hint is cleared. A date the user typed stays in place when the field
        // regains focus.
        if (dateText.equals(m_localizedDateFormat))          
        {
            m_dateTextField.setText("");
        }

    }

    /** ok button was pressed */
    private void okButtonActionPerformed(ActionEvent evt)
    {
        // m_result becomes 1 before the date check. A rejected date therefore leaves the dialog
        // open with m_result already at 1.
        m_result = 1;
        if (m_dateCheckBox.isSelected())
        {
            String filterDate = m_dateTextField.getText();               

            // On an invalid date the error box is shown, the field is reset to the hint, and the
            // method returns before any property is written or the dialog is disposed.
            if (!CentralizedLoggerUtility.isValid(filterDate,Environment.getCurrentLocale()))
            {
                JDialog parentDialog = (JDialog) SwingUtilities.getWindowAncestor(this);
                JOptionPane.showMessageDialog(parentDialog, LoggerUtility.getLocalString("INVALID_DATE_MESSAGE"),
                        LoggerUtility.getLocalString("INVAILD_DATE_HEADER"), JOptionPane.ERROR_MESSAGE);

                m_dateTextField.setText(m_localizedDateFormat);
                return;
            }
            

            // Only non-empty date text is stored, while the operator is stored whenever the date
            // box is ticked.
            if (filterDate != null && filterDate.length() > 0)
            {
                setProperty(FILTER_DATE_VALUE, filterDate);
            }

            String selectedOperator = (String) m_operatorComboBox.getSelectedItem();
            setProperty(DATE_OPERATOR, selectedOperator);
        }
        else
        {
            // An unticked filter is stored as null, which the reset methods read as switched off.
            setProperty(DATE_OPERATOR, null);
            setProperty(FILTER_DATE_VALUE, null);
        }

        if (m_severityCheckBox.isSelected())
        {
            // Stores the Integer itself. For example, choosing the third entry stores 3.
            Integer selectedSeverity = (Integer) m_severityComboBox.getSelectedItem();
            setProperty(FILTER_SEVERITY_VALUE, selectedSeverity);
        }
        else
        {
            setProperty(FILTER_SEVERITY_VALUE, null);
        }

        if (m_sourceCheckBox.isSelected())
        {
            String filterSource = m_sourceTextField.getText();

            // A ticked box with empty text writes nothing, so any source value stored earlier
            // stays in place.
            if (filterSource != null && filterSource.length() > 0)
            {
                setProperty(FILTER_SOURCE_PROVIDER, filterSource);
            }
        }
        else
        {
            setProperty(FILTER_SOURCE_PROVIDER, null);
        }
        // The dialog is disposed only after all three filters have been written.
        getParentDialog().dispose();
    }

    /**
     * Restores the date row from the stored properties. The operator and the date are handled
     * separately, so a stored operator is selected even when no date is stored.
     */
    protected void resetDateFields()
    {
        String date = (String) getProperty(FILTER_DATE_VALUE);
        String operator = (String) getProperty(DATE_OPERATOR);

        // With no stored operator the first item, ">", is selected. Otherwise the loop selects the
        // item equal to the stored operator, and an unknown operator leaves the current selection
        // unchanged.
        if (operator == null || operator.length() == 0)
        {
            m_operatorComboBox.setSelectedIndex(0);
        }
        else
        {
            int count = m_operatorComboBox.getItemCount();
            for (int i = 0; i < count; i++)
            {
                if (operator.equals(m_operatorComboBox.getItemAt(i)))
                    m_operatorComboBox.setSelectedIndex(i);
            }
        }

        // A null date means the filter is off: the box is unticked, the hint is shown and both
        // widgets are disabled.
        if (date == null)
        {
            m_dateCheckBox.setSelected(false);
            m_dateTextField.setText(m_localizedDateFormat);
            m_dateTextField.setEnabled(false);
            m_operatorComboBox.setEnabled(false);
        }
        else
        {
            m_dateTextField.setText(date);
            m_dateTextField.setEnabled(true);
            m_dateTextField.setEditable(true);
            m_dateCheckBox.setSelected(true);
            m_operatorComboBox.setEnabled(true);
        }
    }

    /**
     * Restores the severity row. For example, a stored 3 matches item index 2. A stored value with
     * no match selects index 0 but still ticks the box.
     */
    protected void resetSeverityFields()
    {
        Integer sev = (Integer) getProperty(FILTER_SEVERITY_VALUE);

        if (sev != null)
        {
            m_severityCheckBox.setSelected(true);
            m_severityComboBox.setEnabled(true);

            int selectedIndex = 0;
            int count = m_severityComboBox.getItemCount();
            for (int i = 0; i < count; i++)
            {
                Integer sevCB = (Integer) m_severityComboBox.getItemAt(i);
                if (sevCB.intValue() == sev.intValue())
                {
                    selectedIndex = i;
                    break;
                }
            }

            m_severityComboBox.setSelectedIndex(selectedIndex);
            return;
        }

        // With no stored severity the combo is reset to the first entry and disabled.
        m_severityCheckBox.setSelected(false);
        m_severityComboBox.setSelectedIndex(0);
        m_severityComboBox.setEnabled(false);
    }

    /**
     * A null or empty stored source unticks the box and clears the field. Otherwise the field is
     * enabled, editable and filled with the stored text.
     */
    public void resetSourceFields()
    {
        String source = (String) getProperty(FILTER_SOURCE_PROVIDER);
        if (source == null || source.length() == 0)
        {
            m_sourceCheckBox.setSelected(false);
            m_sourceTextField.setEnabled(false);
            m_sourceTextField.setText("");
        }
        else
        {
            m_sourceCheckBox.setSelected(true);
            m_sourceTextField.setEnabled(true);
            m_sourceTextField.setEditable(true);
            m_sourceTextField.setText(source);
        }
    }

    /**
     * Each reset handles its own row without reading the others, so the order of these three calls
     * does not change the result.
     */
    public void resetUserProperties()
    {
        resetSeverityFields();
        resetSourceFields();
        resetDateFields();
    }

    final void filterPanelComponentResized(ComponentEvent evt)
    {
    }

    private JTextArea m_alertFilterDescription;

    private JPanel m_buttonPanel;

    private JButton m_cancelButton;

    private JCheckBox m_dateCheckBox;

    private JTextField m_dateTextField;

    private JPanel m_filterDescriptionPanel;

    private JPanel m_filterPanel;

    private JPanel m_filterValuesPanel;

    private JButton m_helpButton;

    private JPanel m_labelPanel;

    private JButton m_okButton;

    private JComboBox m_operatorComboBox;

    private JCheckBox m_severityCheckBox;

    private JComboBox m_severityComboBox;

    private JPanel m_severityPanel;

    private JCheckBox m_sourceCheckBox;

    private JPanel m_sourcePanel;

    private JTextField m_sourceTextField;

    private JPanel m_timePanel;

    /**
     * getFormDialog uses this localized title for the dialog.
     */
    public String getTitle()
    {
        return LoggerUtility.getLocalString("ALERTLOG.FILTERDIALOG.TITLE") ;
    }

    /**
     * Draws each severity Integer from the combo model as an icon followed by localized text.
     */
    public static class ComboBoxRenderer extends DefaultListCellRenderer
    {
        public boolean setTextToo = true;

        public ComboBoxRenderer()
        {
            super();
            setOpaque(true);
            setHorizontalAlignment(CENTER);
            setVerticalAlignment(CENTER);
        }

        /**
         * Lets the superclass set up colours and selection, then replaces the icon and text by
         * severity number. A value outside 1 to 4 gets a null icon and null text, so its cell is
         * blank.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {

            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Integer ivalue = (Integer) value;
            ImageIcon icon = null;
            String text = null;
            // critical = 1, error = 2, warning = 3, information = 4
            if (ivalue.intValue() == 1)
            {
                // Each call loads a new ImageIcon from the classpath resource.
                icon = new ImageIcon(getClass().getResource("/images/VIP_2.gif"));
                text = LoggerUtility.getLocalString("FILTER_CONDITION.CRITICAL") ;
            }
            else if (ivalue.intValue() == 2)
            {
                icon = new ImageIcon(getClass().getResource("/images/VIP_1.gif"));
                text = LoggerUtility.getLocalString("FILTER_CONDITION.ERROR") ;
            }
            else if (ivalue.intValue() == 3)
            {
                icon = new ImageIcon(getClass().getResource("/images/VIP_3.gif"));
                text = LoggerUtility.getLocalString("FILTER_CONDITION.WARNING") ;
            }
            else if (ivalue.intValue() == 4)
            {
                icon = new ImageIcon(getClass().getResource("/images/VIP_4.gif"));
                text = LoggerUtility.getLocalString("FILTER_CONDITION.INFORMATION") ;
            }
            label.setIcon(icon);
            // Left alignment is set on every call, replacing the centered alignment from the
            // constructor.
            label.setHorizontalAlignment(JLabel.LEFT);

            label.setText(text);

            return label;
        }
    }
    
    /**
     * Returns the enclosing window cast to JDialog. This holds only once the form has been placed
     * in a JDialog, as getFormDialog does.
     */
    JDialog getParentDialog()
    {
        return (JDialog) SwingUtilities.getWindowAncestor(this);
    }
}
