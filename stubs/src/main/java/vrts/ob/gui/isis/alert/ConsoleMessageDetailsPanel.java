/*
 * Stand-in for the management console, which is not available here: shows one record of a log, an
 * alert (type 1, the default) or a task (type 2), one labelled field per value (each field named
 * after its label key, e.g. "DETAILS.MESSAGE"). Previous is enabled unless the record is the first,
 * Next unless it is the last; pressing one fires the property "BUTTON_PRESSED" with "PREVIOUS" or
 * "NEXT", then back to "NONE".
 */
package vrts.ob.gui.isis.alert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

import vrts.ob.common.utils.logger.Alert;
import vrts.ob.common.utils.logger.Task;
import vrts.ob.gui.utils.I18NUtility;

public class ConsoleMessageDetailsPanel extends JPanel {
    public static final int ALERT = 1;
    public static final int TASK = 2;

    private static final String[] ALERT_KEYS = {"DETAILS.SEVERITY", "DETAILS.DATE_TIME", "DETAILS.HOST",
        "DETAILS.SOURCE", "DETAILS.CLASS", "DETAILS.MESSAGE", "DETAILS.DETAILS"};
    private static final String[] TASK_KEYS = {"DETAILS.TASK", "DETAILS.TARGET", "DETAILS.HOST",
        "DETAILS.USER", "DETAILS.START_TIME", "DETAILS.END_TIME"};

    private final JTextComponent[] m_fields;
    private final JButton m_previous = new JButton(I18NUtility.getLocalString("DETAILS.PREVIOUS"));
    private final JButton m_next = new JButton(I18NUtility.getLocalString("DETAILS.NEXT"));

    public ConsoleMessageDetailsPanel() {
        this(ALERT);
    }

    public ConsoleMessageDetailsPanel(int type) {
        super(new BorderLayout(5, 5));
        setBorder(new EmptyBorder(5, 5, 5, 5));
        String[] keys = type == TASK ? TASK_KEYS : ALERT_KEYS;
        m_fields = new JTextComponent[keys.length];
        JPanel fields = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);
        c.anchor = GridBagConstraints.NORTHWEST;
        for (int i = 0; i < keys.length; i++) {
            c.gridy = i;
            c.gridx = 0;
            c.fill = GridBagConstraints.NONE;
            c.weightx = 0;
            fields.add(new JLabel(I18NUtility.getLocalString(keys[i]) + ":"), c);
            boolean details = keys[i].equals("DETAILS.DETAILS");
            m_fields[i] = details ? new JTextArea(5, 40) : new JTextField(40);
            m_fields[i].setName(keys[i]);
            m_fields[i].setEditable(false);
            c.gridx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1;
            if (details) {
                ((JTextArea) m_fields[i]).setLineWrap(true);
                ((JTextArea) m_fields[i]).setWrapStyleWord(true);
                fields.add(new JScrollPane(m_fields[i]), c);
            } else {
                fields.add(m_fields[i], c);
            }
        }
        add(fields, BorderLayout.CENTER);

        m_previous.setName("PREVIOUS");
        m_next.setName("NEXT");
        m_previous.addActionListener(e -> press("PREVIOUS"));
        m_next.addActionListener(e -> press("NEXT"));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_previous);
        buttons.add(m_next);
        add(buttons, BorderLayout.SOUTH);
    }

    private void press(String button) {
        firePropertyChange("BUTTON_PRESSED", "NONE", button);
        firePropertyChange("BUTTON_PRESSED", button, "NONE");
    }

    /** Shows the alert (empty fields for null) of that table row. */
    public void setAlert(Alert alert, int row, boolean last, boolean first) {
        if (alert == null) {
            fill(new String[m_fields.length], last, first);
            return;
        }
        String severity = I18NUtility.getLocalString("SEVERITY." + alert.getSeverity());
        fill(new String[] {severity, alert.getDateTime(), alert.getHost(), alert.getSource(),
            alert.getClassification(), alert.getMessage(), alert.getDetails()}, last, first);
    }

    /** Shows the task (empty fields for null) of that table row; showing: whether the panel is on screen. */
    public void setTask(Task task, int row, boolean last, boolean first, boolean showing) {
        if (task == null) {
            fill(new String[m_fields.length], last, first);
            return;
        }
        fill(new String[] {task.getName(), task.getTarget(), task.getHost(), task.getUser(),
            task.getStartTime(), task.getEndTime()}, last, first);
    }

    private void fill(String[] values, boolean last, boolean first) {
        for (int i = 0; i < m_fields.length && i < values.length; i++) {
            m_fields[i].setText(values[i] == null ? "" : values[i]);
            m_fields[i].setCaretPosition(0);
        }
        m_previous.setEnabled(!first);
        m_next.setEnabled(!last);
    }
}
