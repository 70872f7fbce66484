/*
 * Stand-in for the management console's widget library, which is not available here: a text area, to
 * be set up as a multi-line label by DialogUtility.
 */
package vrts.common.ui;

import javax.swing.JTextArea;

public class VTextArea extends JTextArea {
}
