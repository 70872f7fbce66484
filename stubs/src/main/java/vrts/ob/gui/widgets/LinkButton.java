/*
 * Stand-in for the management console, which is not available here: a button drawn as a link:
 * underlined text in the link colour, no border or background, a hand cursor.
 */
package vrts.ob.gui.widgets;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.JButton;

public class LinkButton extends JButton {
    public LinkButton(String text) {
        super(text);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setForeground(Color.BLUE);
        setFont(getFont().deriveFont(Map.of(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
