package vrts.obguiGraphics.layoutManagers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

/**
 * Arranges components top to bottom as label/value pairs, full-width fill rows and separators.
 * Rows follow the container's component order. A plain component right after a label becomes its
 * value; any other plain component starts a new label.
 */
public class PropertyLayout implements LayoutManager2 {
  /**
   * Add a component with the {@code FILL_ROW} flag set if it is to fill an
   * entire row. Note that a component set for {@code FILL_ROW} will not be
   * indented even if specified using {@code FILL_ROW_INDENT}
   *
   * @see #FILL_ROW_INDENT
   */
  public static final Integer FILL_ROW = new Integer(0x1);

  /**
   * Add a component with the {@code FILL_ROW_INDENT} flag set if it is to
   * fill an entire row up to the vertical separator, but to be indented by the
   * {@code mIndent} value contributing to the layout calculations
   *
   * @see #FILL_ROW
   */
  public static final Integer FILL_ROW_INDENT = new Integer(0x3);

  /**
   * Add a component with the {@code SEPARATOR} flag set if it is to
   * span an entire row, ignoring the separator inset.
   */
  public static final Integer SEPARATOR = new Integer(0x4);

  private static final int FILL_ROW_MASK = 0x1;
  private static final int FILL_ROW_INDENT_MASK = 0x2;
  private static final int SEPARATOR_MASK = 0x4;

  private static final int LABEL_PLACE = 1;
  private static final int VALUE_PLACE = 2;
  private static final int FILL_PLACE = 3;
  private static final int SEPARATOR_PLACE = 4;

  static final int DEFAULT_HORIZONTAL_GAP = 10;
  static final int DEFAULT_VERTICAL_GAP = 5;
  static final int DEFAULT_SEP_INSET = 4;

  private int mVGap;
  private int mHGap;
  private int mIndent = 0;
  private int mSepInset = DEFAULT_SEP_INSET;

  private Hashtable mConstraints;

  public PropertyLayout() {
    this(DEFAULT_HORIZONTAL_GAP, DEFAULT_VERTICAL_GAP, 0);
  }

  public PropertyLayout(int horizontalGap, int verticalGap) {
    this(horizontalGap, verticalGap, 0);
  }

  public PropertyLayout(int horizontalGap, int verticalGap, int indent) {
    mVGap = verticalGap;
    mHGap = horizontalGap;
    mIndent = indent;

    mConstraints = new Hashtable();
  }

  public int getVerticalGap() {
    return mVGap;
  }

  public void setVerticalGap(int gap) {
    mVGap = gap;
  }

  public int getSeparatorInset() {
    return mSepInset;
  }

  public void setSeparatorInset(int inset) {
    mSepInset = inset;
  }

  public int getHorizontalGap() {
    return mHGap;
  }

  public void setHorizontalGap(int gap) {
    mHGap = gap;
  }

  public int getIndent() {
    return mIndent;
  }

  public void setIndent(int indent) {
    mIndent = indent;
  }

  /**
   * Ignored; constraints are only taken from
   * addLayoutComponent(Component, Object).
   */
  public void addLayoutComponent(String name, Component c) {
    // Do nothing
  }

  /**
   * Add a component to this layout.
   *
   * @param c
   *          The component to add to the layout
   * @param constraints
   *          The constraints information to determine how the component will
   *          be displayed
   */
  public void addLayoutComponent(Component c, Object constraints) {

    // A null constraint is not stored, and any earlier entry for c stays in place until
    // removeLayoutComponent or clearConstraintData drops it. Components without an entry are
    // treated as plain.
    if (constraints != null) {
      mConstraints.put(c, constraints);
    }

  }

  public void removeLayoutComponent(Component c) {
    mConstraints.remove(c);
  }

  public Dimension preferredLayoutSize(Container container) {
    LayoutSpecification specs = calculatePreferredLayoutSpecs(container);
    return specs.preferredContainerDimensions;
  }

  public Dimension minimumLayoutSize(Container container) {
    // Minimum equals preferred; the layout offers no shrunk arrangement.
    return preferredLayoutSize(container);
  }

  public Dimension maximumLayoutSize(Container container) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container container) {
    return (float) 0.5;
  }

  public float getLayoutAlignmentY(Container container) {
    return (float) 0.5;
  }

  public void layoutContainer(Container container) {

    // Room left by the separator inset on both sides of fill rows and of the label/value block.
    final int placeInsets = mSepInset * 2;

    int xLabel;
    int xValue;
    int xFill;
    int xSep;

    int valueWidth;
    int fillWidth;
    int sepWidth;
    int y;
    int labelValueHeight;
    int cHeight;

    synchronized (container.getTreeLock()) {

      Dimension size = container.getSize();
      Insets insets = container.getInsets();
      LayoutSpecification specs = calculatePreferredLayoutSpecs(container);

      // Example with no insets, indent 0, mSepInset 4, widest label 80, mHGap 10 and width 300:
      // labels start at 4 and values at 94 with width 202. Values therefore end at 296, 4 short of
      // the edge.
      xLabel = insets.left + mIndent + mSepInset;
      xValue = xLabel + specs.labelWidth + mHGap;

      xFill = insets.left + mSepInset;
      xSep = insets.left;

      labelValueHeight = 0;
      valueWidth = size.width - insets.left - insets.right - mIndent
          - placeInsets - specs.labelWidth - mHGap;
      fillWidth = size.width - insets.left - insets.right - placeInsets;
      sepWidth = size.width - insets.left - insets.right;
      y = insets.top;
      cHeight = 0;

      int newPlacement;
      // Starting from FILL_PLACE makes the first plain component a label.
      int previousPlacement = FILL_PLACE;
      int nextCompPlacement;
      int numComponents = container.getComponentCount();

      for (int i = 0; i < numComponents; i++) {

        Component c = container.getComponent(i);

        // Invisible components get no place and leave previousPlacement unchanged, as in
        // calculatePreferredLayoutSpecs.
        if (!c.isVisible()) {
          continue;
        }

        Dimension cDim = c.getPreferredSize();
        newPlacement = getComponentPlacement(c, previousPlacement);

        switch (newPlacement) {

        case LABEL_PLACE:

          cHeight = cDim.height;
          c.setBounds(xLabel, y, specs.labelWidth, cHeight);
          previousPlacement = newPlacement;

          // A label followed by its value does not advance y; the value advances it by the taller
          // of the two plus the gap. Any other label takes a row of its own height.
          if (i + 1 < numComponents) {
            Component nextComp = container.getComponent(i + 1);
            nextCompPlacement = getComponentPlacement(nextComp,
                previousPlacement);

            if (nextCompPlacement == VALUE_PLACE) {
              labelValueHeight = Math.max(cHeight, nextComp
                  .getPreferredSize().height);
            } else {
              y += cHeight + mVGap;
              labelValueHeight = 0;
            }
          }
          break;

        case VALUE_PLACE:

          // The value keeps its own preferred height, while the row advance uses labelValueHeight.
          c.setBounds(xValue, y, valueWidth, cDim.height);
          previousPlacement = newPlacement;

          y += labelValueHeight + mVGap;

          break;

        case FILL_PLACE:

          boolean indentFillRow = indentFillRow(c);
          // Indented fill rows shift right by mIndent and lose the same width, so their right edge
          // matches unindented fill rows.
          int startX = indentFillRow ? xFill + mIndent : xFill;
          int adjustedWidth = indentFillRow ? fillWidth - mIndent
              : fillWidth;

          c.setBounds(startX, y, adjustedWidth, cDim.height);
          previousPlacement = newPlacement;

          y += cDim.height + mVGap;

          break;

        case SEPARATOR_PLACE:

          // Separators span the whole inner width, ignoring mSepInset.
          c.setBounds(xSep, y, sepWidth, cDim.height);
          previousPlacement = newPlacement;
          y += cDim.height + mVGap;

          break;

        default:
        }
      }
    }
  }

  /**
   * Nothing is cached, so there is nothing to invalidate.
   */
  public void invalidateLayout(Container target) {
  }

  /**
   * Clear the stored constraint data. Call this before re-laying out a
   * container with new constraints.
   */
  public void clearConstraintData() {
    mConstraints.clear();
  }

  /**
   * Missing or non-Integer constraints count as 0, a plain label or value.
   */
  private int getConstraints(Component c) {
    Object obj = mConstraints.get(c);

    if (obj == null) {
      return 0;
    }

    if (obj instanceof Integer) {
      return ((Integer) obj).intValue();
    }

    return 0;
  }

  private int getComponentPlacement(Component c, int previousPlacement) {
    int currentPlacement = LABEL_PLACE;
    int constraints = getConstraints(c);

    // The separator bit is tested first, so SEPARATOR wins over any fill bits combined with it.
    if ((constraints & SEPARATOR_MASK) == SEPARATOR_MASK) {
      currentPlacement = SEPARATOR_PLACE;
    }

    else if ((constraints & FILL_ROW_MASK) == FILL_ROW.intValue()) {
      currentPlacement = FILL_PLACE;
    }

    else {
      // Only a component directly after a label becomes a value; after a value, fill row or
      // separator, a plain component is a label.
      if (previousPlacement == LABEL_PLACE)
        currentPlacement = VALUE_PLACE;
    }

    return currentPlacement;
  }

  /**
   * Finds the maximum width of all fields matching their respective
   * placements
   */
  private LayoutSpecification calculatePreferredLayoutSpecs(
      Container container) {
    LayoutSpecification spec;

    int newPlacement;
    int previousPlacement;
    int nextCompPlacement;

    final int placeInsets = mSepInset * 2;

    int maxLabelWidth = 0;
    int maxValueWidth = 0;
    int maxFillWidth = 0;

    int height = 0;
    boolean vGapAdded = false;

    previousPlacement = FILL_PLACE;

    synchronized (container.getTreeLock()) {

      int numComponents = container.getComponentCount();

      for (int i = 0; i < numComponents; i++) {

        Component c = container.getComponent(i);

        // Invisible components add no size and leave previousPlacement unchanged.
        if (c.isVisible()) {

          Dimension d = c.getPreferredSize();
          newPlacement = getComponentPlacement(c, previousPlacement);

          switch (newPlacement) {

          case LABEL_PLACE:

            maxLabelWidth = Math.max(maxLabelWidth, d.width);
            previousPlacement = newPlacement;

            if (i + 1 < numComponents) {
              Component nextComp = container.getComponent(i + 1);
              nextCompPlacement = getComponentPlacement(nextComp,
                  previousPlacement);

              if (nextCompPlacement == VALUE_PLACE) {
                // A label/value pair adds the taller of the two heights once; the value case adds
                // no height of its own.
                height += Math.max(d.height, nextComp
                    .getPreferredSize().height);
              }

              else {
                height += d.height;
              }
            }

            else {
              height += d.height;
            }

            height += mVGap;
            vGapAdded = true;

            break;

          case VALUE_PLACE:

            // Don't factor in either the hgap or the indent;
            // they are calculated in layout/preferredSize
            maxValueWidth = Math.max(maxValueWidth, d.width);
            previousPlacement = newPlacement;

            break;

          case FILL_PLACE:

            // Includes both separator insets, plus mIndent when indented, matching the width
            // layoutContainer gives the row.
            int fillWidth = indentFillRow(c) ? d.width + mIndent
                + placeInsets : d.width + placeInsets;
            maxFillWidth = Math.max(maxFillWidth, fillWidth);
            // Remove the indent from component for the vertical height
            // calculation, since the indent does not affect height
            height += d.height;
            height += mVGap;
            previousPlacement = newPlacement;
            vGapAdded = true;

            break;

          case SEPARATOR_PLACE:

            // Separators add height only; their width never widens the preferred size.
            height += d.height + mVGap;
            previousPlacement = newPlacement;

            break;

          default:
          }
        }
      }

      // Remove the trailing vgap
      if (vGapAdded) {
        height -= mVGap;
      }

      // Example: mSepInset 4, indent 0, widest label 80, mHGap 10 and widest value 120 give 8 + 0
      // + 80 + 10 + 120 = 218. A wider fill row replaces this value.
      int maxLabelValueWidth = placeInsets + mIndent + maxLabelWidth
          + mHGap + maxValueWidth;

      int containerWidth = Math.max(maxLabelValueWidth, maxFillWidth);

      Insets insets = container.getInsets();
      containerWidth += insets.left + insets.right;
      height += insets.top + insets.bottom;

      spec = new LayoutSpecification(maxLabelWidth, maxValueWidth,
          maxFillWidth, containerWidth, height);

    }

    return spec;
  }

  /**
   * True only when both fill bits are set, as in FILL_ROW_INDENT; a plain FILL_ROW is never
   * indented.
   */
  private boolean indentFillRow(Component c) {
    boolean indent = false;

    int constraints = getConstraints(c);
    // Only want to mask out fill_row and indent
    constraints &= FILL_ROW_INDENT_MASK | FILL_ROW_MASK;

    if (constraints == FILL_ROW_INDENT.intValue()) {
      indent = true;
    }

    return indent;
  }

  /**
   * Holds the widest label, value and fill widths and the preferred container size, all computed
   * in one pass.
   */
  private class LayoutSpecification {
    public int labelWidth;
    public int valueWidth;
    public int fillWidth;
    public Dimension preferredContainerDimensions;

    public LayoutSpecification(int aLabelWidth, int aValueWidth,
        int aFillWidth, int containerWidth, int containerHeight) {
      this.labelWidth = aLabelWidth;
      this.valueWidth = aValueWidth;
      this.fillWidth = aFillWidth;

      preferredContainerDimensions = new Dimension(containerWidth,
          containerHeight);
    }

  }
}
