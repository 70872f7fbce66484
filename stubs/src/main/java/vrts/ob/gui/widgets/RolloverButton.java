/*
 * Stand-in for the management console, which is not available here: an icon button whose border and
 * background show only while the mouse is over it and it is enabled.
 */
package vrts.ob.gui.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;

public class RolloverButton extends JButton {
    public RolloverButton(Icon icon) {
        super(icon);
        setRolloverEnabled(true);
        setBorderPainted(false);
        setContentAreaFilled(false);
        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                setBorderPainted(isEnabled());
                setContentAreaFilled(isEnabled());
            }

            public void mouseExited(MouseEvent e) {
                setBorderPainted(false);
                setContentAreaFilled(false);
            }
        });
    }
}
