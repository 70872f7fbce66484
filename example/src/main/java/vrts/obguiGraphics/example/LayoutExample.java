/*
 * Builds both layout panels and the frame in one task on the event thread, while main waits on a
 * latch that the window listener opens once the frame is disposed. The graph library check runs
 * first, on the main thread.
 */
package vrts.obguiGraphics.example;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import vrts.obguiGraphics.layoutManagers.PropertyLayout;
import vrts.obguiGraphics.layoutManagers.SingleColumnLayout;
import vrts.obguiGraphics.utils.TSUtilities;

/**
 * Shows a PropertyLayout panel beside a SingleColumnLayout column and prints whether the
 * graph-drawing library is installed.
 */
public class LayoutExample {
  public static void main(String[] args) throws InterruptedException {
    System.out.println("isTSInstalled: " + new TSUtilities().isTSInstalled());

    // Waits for the window to close, since exec:java ends the JVM once main returns.
    CountDownLatch closed = new CountDownLatch(1);
    SwingUtilities.invokeLater(() -> {
      JPanel props = new JPanel(new PropertyLayout(10, 5, 12));
      props.setBorder(BorderFactory.createTitledBorder("PropertyLayout"));
      // The unconstrained adds here alternate a label and its value; the three adds below pass
      // PropertyLayout's row constants instead.
      props.add(new JLabel("Name:"));
      props.add(new JTextField("host01"));
      props.add(new JLabel("State:"));
      props.add(new JLabel("Online"));
      props.add(new JLabel("A fill row spans the width."), PropertyLayout.FILL_ROW);
      props.add(new JSeparator(), PropertyLayout.SEPARATOR);
      props.add(new JCheckBox("Indented fill row"), PropertyLayout.FILL_ROW_INDENT);

      JPanel column = new JPanel(new SingleColumnLayout(8));
      column.setBorder(BorderFactory.createTitledBorder("SingleColumnLayout"));
      column.add(new JButton("First"));
      column.add(new JButton("Second"));
      column.add(new JCheckBox("Third"));

      JFrame frame = new JFrame("obguiGraphics layouts");
      // DISPOSE_ON_CLOSE makes closing the window fire windowClosed, which opens the latch so main
      // can return.
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosed(WindowEvent e) {
          closed.countDown();
        }
      });
      // One row of two cells with a 10-pixel gap: the PropertyLayout panel on the left, the column
      // on the right.
      frame.getContentPane().setLayout(new GridLayout(1, 2, 10, 0));
      frame.getContentPane().add(props);
      frame.getContentPane().add(column);
      // pack sizes the frame from the layouts' preferred sizes, and the printed size shows the
      // result.
      frame.pack();
      frame.setVisible(true);
      System.out.println("window shown: " + frame.getSize());
    });
    closed.await();
  }
}
