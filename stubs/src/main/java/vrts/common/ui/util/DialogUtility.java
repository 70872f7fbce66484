/*
 * Stand-in for the management console's widget library, which is not available here: labels for
 * dialogs whose text is wrapped at word breaks to lines of at most the given number of characters
 * (a longer word gets a line of its own).
 */
package vrts.common.ui.util;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class DialogUtility {
    /** A label of the text as HTML, one line per wrapped line. */
    public static JLabel getHTMLLabel(String text, int columns) {
        StringBuilder html = new StringBuilder("<html>");
        List lines = wrap(text, columns);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            html.append(i > 0 ? "<br>" : "")
                    .append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        return new JLabel(html.append("</html>").toString());
    }

    /**
     * Sets the area up as a read-only label of the text, wrapping at words, with as many rows as the
     * wrapped lines plus 2 (callers take the 2 off); returns the area.
     */
    public static JTextArea getMultiLineTextAreaLabel(String text, int columns, JTextArea area) {
        area.setText(text);
        area.setColumns(columns);
        area.setRows(wrap(text, columns).size() + 2);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setFocusable(false);
        area.setOpaque(false);
        area.setFont(UIManager.getFont("Label.font"));
        return area;
    }

    private static List wrap(String text, int columns) {
        List lines = new ArrayList();
        StringBuilder line = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (line.length() > 0 && line.length() + 1 + word.length() > columns) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(line.toString());
        return lines;
    }
}
