/*
 * Checks PropertyLayout's preferred size and child bounds for label and value pairs, full-width
 * rows, separators and hidden children. Each test fills a JPanel through box and reads
 * getPreferredSize. It then sets a size and calls doLayout so that the child bounds can be
 * compared.
 */
package vrts.obguiGraphics.layoutManagers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class PropertyLayoutTest {
  /**
   * Fixing the preferred size means the expected numbers follow from w and h alone. A null
   * constraint makes the label an ordinary label or value cell.
   */
  static JLabel box(JPanel p, int w, int h, Integer constraint) {
    JLabel l = new JLabel();
    l.setPreferredSize(new Dimension(w, h));
    p.add(l, constraint);
    return l;
  }

  @Test
  void laysOutRowsFillRowsAndSeparators() {
    // The bounds below show 10 as the gap between the label and value columns, 5 as the gap
    // between rows and 6 as the label indent. They also show 4 pixels of inset on each side.
    JPanel p = new JPanel(new PropertyLayout(10, 5, 6));
    JLabel l1 = box(p, 80, 20, null), v1 = box(p, 100, 24, null);
    JLabel l2 = box(p, 60, 20, null), v2 = box(p, 120, 18, null);
    JLabel fill = box(p, 150, 30, PropertyLayout.FILL_ROW);
    JLabel sep = box(p, 10, 2, PropertyLayout.SEPARATOR);
    JLabel indented = box(p, 140, 30, PropertyLayout.FILL_ROW_INDENT);
    // width: insets 2*4 + indent 6 + label 80 + gap 10 + value 120; height: 24+20+30+2+30 + 4 gaps
    assertEquals(new Dimension(224, 126), p.getPreferredSize());
    p.setSize(300, 200);
    p.doLayout();
    assertEquals(new Rectangle(10, 0, 80, 20), l1.getBounds());
    // The value starts at 100 (inset 4, indent 6, widest label 80, gap 10) and stretches to 296,
    // which leaves the 4-pixel right inset.
    assertEquals(new Rectangle(100, 0, 196, 24), v1.getBounds());
    assertEquals(new Rectangle(10, 29, 80, 20), l2.getBounds());
    assertEquals(new Rectangle(100, 29, 196, 18), v2.getBounds());
    assertEquals(new Rectangle(4, 54, 292, 30), fill.getBounds());
    // Only the separator ignores the side insets and spans the full 300 pixels.
    assertEquals(new Rectangle(0, 89, 300, 2), sep.getBounds());
    assertEquals(new Rectangle(10, 96, 286, 30), indented.getBounds());
  }

  @Test
  void labelWithoutValueTakesItsOwnRow() {
    JPanel p = new JPanel(new PropertyLayout());
    JLabel l1 = box(p, 50, 20, null);
    JLabel fill = box(p, 100, 10, PropertyLayout.FILL_ROW);
    JLabel last = box(p, 40, 15, null);
    // the fill row with both insets (108) is wider than the label block (8 + 50 + 10)
    assertEquals(new Dimension(100 + 8, 20 + 5 + 10 + 5 + 15), p.getPreferredSize());
    p.setSize(200, 100);
    p.doLayout();
    assertEquals(new Rectangle(4, 0, 50, 20), l1.getBounds());
    assertEquals(new Rectangle(4, 25, 192, 10), fill.getBounds());
    assertEquals(new Rectangle(4, 40, 50, 15), last.getBounds());
  }

  @Test
  void invisibleComponentsLeftOutOfPreferredSizeAndLayout() {
    JPanel p = new JPanel(new PropertyLayout());
    // These two hidden components would otherwise pair up, so skipping them makes label and value
    // the first pair.
    box(p, 70, 30, null).setVisible(false);
    box(p, 70, 30, null).setVisible(false);
    JLabel label = box(p, 50, 20, null), value = box(p, 60, 20, null);
    box(p, 500, 90, PropertyLayout.FILL_ROW).setVisible(false);
    assertEquals(new Dimension(8 + 50 + 10 + 60, 20), p.getPreferredSize());
    p.setSize(200, 100);
    p.doLayout();
    assertEquals(new Rectangle(4, 0, 50, 20), label.getBounds());
    assertEquals(new Rectangle(64, 0, 132, 20), value.getBounds());
  }
}
