/*
 * Checks SingleColumnLayout, which stacks the visible children top to bottom with the given gap
 * between them. Each child is as wide as the panel's inner width.
 */
package vrts.obguiGraphics.layoutManagers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class SingleColumnLayoutTest {
  static JLabel box(JPanel p, int w, int h) {
    JLabel l = new JLabel();
    l.setPreferredSize(new Dimension(w, h));
    p.add(l);
    return l;
  }

  @Test
  void stacksAtInnerWidthWithGap() {
    JPanel p = new JPanel(new SingleColumnLayout(5));
    // The unequal insets show which sides count: width 200 minus left 3 and right 5 gives the 192
    // that every child gets.
    p.setBorder(BorderFactory.createEmptyBorder(2, 3, 4, 5));
    JLabel a = box(p, 50, 20), b = box(p, 80, 30), c = box(p, 30, 10);
    // no gap after the last row: 20+5+30+5+10 plus insets 2+4
    assertEquals(new Dimension(80 + 8, 76), p.getPreferredSize());
    p.setSize(200, 100);
    p.doLayout();
    assertEquals(new Rectangle(3, 2, 192, 20), a.getBounds());
    // The second row starts at 27: top inset 2, first height 20, gap 5.
    assertEquals(new Rectangle(3, 27, 192, 30), b.getBounds());
    assertEquals(new Rectangle(3, 62, 192, 10), c.getBounds());
  }

  @Test
  void invisibleLeftOutOfSizeAndLayoutAndNoGapWhenNothingShows() {
    JPanel p = new JPanel(new SingleColumnLayout(5));
    JLabel hidden = box(p, 500, 90);
    hidden.setVisible(false);
    // With only a hidden child there is neither size nor gap, so the result is 0 by 0.
    assertEquals(new Dimension(0, 0), p.getPreferredSize());
    JLabel shown = box(p, 40, 20);
    assertEquals(new Dimension(40, 20), p.getPreferredSize());
    p.setSize(100, 50);
    p.doLayout();
    assertEquals(new Rectangle(0, 0, 100, 20), shown.getBounds());
  }
}
