/*
 * Stacks the container's visible children in one column, top to bottom in child order. Each child
 * is stretched to the container's inner width and given its preferred height, with mGap pixels
 * between rows. preferredLayoutSize and layoutContainer walk the children in the same way and skip
 * invisible ones, so the measured size matches what gets placed. The minimum size is the same as
 * the preferred size.
 */
package vrts.obguiGraphics.layoutManagers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class SingleColumnLayout implements LayoutManager {

  static final int DEFAULT_GAP = 5;
  /**
   * Vertical space between consecutive visible rows; it is not counted above the first row or
   * below the last in the preferred size.
   */
  int mGap;

  public SingleColumnLayout() {
    this(DEFAULT_GAP);
  }

  public SingleColumnLayout(int gap) {
    mGap = gap;
  }

  public void setGap(int gap) {
    mGap = gap;
  }

  public int getGap() {
    return mGap;
  }

  /**
   * Ignored; this layout keeps no per-component data.
   */
  public void addLayoutComponent(String name, Component c) {
  }

  public void removeLayoutComponent(Component c) {
  }

  public Dimension preferredLayoutSize(Container container) {
    Dimension cDim;
    int maxWidth = 0;
    int height = 0;
    boolean gapAdded = false;

    synchronized (container.getTreeLock()) {
      int numComponents = container.getComponentCount();

      for (int i = 0; i < numComponents; i++) {
        Component c = container.getComponent(i);
        if (c.isVisible()) {
          Dimension d = c.getPreferredSize();
          maxWidth = Math.max(maxWidth, d.width);
          height += d.height;
          height += mGap;
          gapAdded = true;
        }
      }

      // One gap was added per visible child, so taking one away leaves gaps only between rows:
      // heights 20, 30 and 20 with a gap of 5 give 20+5+30+5+20 = 80 before insets.
      if (gapAdded) {
        height -= mGap;
      }

      Insets insets = container.getInsets();
      maxWidth += insets.left + insets.right;
      height += insets.top + insets.bottom;

      cDim =  new Dimension(maxWidth, height);
    }
    return cDim;
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container container) {
    synchronized (container.getTreeLock()) {
      Dimension size = container.getSize();
      Insets insets = container.getInsets();
      int width = size.width - insets.left - insets.right;

      int x = insets.left;
      int y = insets.top;

      int numComponents = container.getComponentCount();

      for (int i = 0; i < numComponents; i++) {
        Component c = container.getComponent(i);
        // Invisible components get no row, as in preferredLayoutSize.
        if (!c.isVisible()) {
          continue;
        }
        int cHeight = c.getPreferredSize().height;

        // Every child gets the full inner width whatever its preferred width. If the container is
        // shorter than its preferred height, later children are placed past the bottom edge rather
        // than shrunk.
        c.setBounds(x, y, width, cHeight);
        y += cHeight + mGap;
      }
    }
  }
}
