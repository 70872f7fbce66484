/*
 * Stand-in for the management console, which is not available here: builds a perspective from its
 * supplier: a two-pane theme with the supplier's navigation view and the other views its restrictor
 * allows, put as a tab of the main frame's perspectives (title and mnemonic from the supplier's
 * "title##DELIMITER##mnemonic", its small icon and tool tip), selected; then tells the listeners
 * that the perspective is shown.
 */
package vrts.ob.gui.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.themes.ITheme;
import vrts.ob.gui.themes.TwoPaneTheme;
import vrts.ob.gui.themes.multitheme.IQAPSupplier;

public class PerspectiveUtility {
    public static final String DELIMITER = "##DELIMITER##";
    private static final String PERSPECTIVES = "perspectives";

    public static ITheme createPerspective(IContainer container, IQAPSupplier supplier) {
        TwoPaneTheme theme = new TwoPaneTheme(supplier.getViewRestrictor());
        supplier.addTopLevelNavigationView(theme);
        supplier.addOtherViews(theme);

        String title = supplier.getTitle();
        int delimiter = title.indexOf(DELIMITER);
        String mnemonic = delimiter < 0 ? "" : title.substring(delimiter + DELIMITER.length());
        if (delimiter >= 0) {
            title = title.substring(0, delimiter);
        }
        JFrame frame = FrameManager.getInstance().getMainFrame();
        if (frame != null) {
            JTabbedPane perspectives = getPerspectives(frame.getContentPane());
            perspectives.addTab(title, supplier.getIcon(1), theme, supplier.getToolTip());
            int index = perspectives.indexOfComponent(theme);
            if (mnemonic.length() > 0) {
                perspectives.setMnemonicAt(index, KeyEvent.getExtendedKeyCodeForChar(mnemonic.charAt(0)));
            }
            perspectives.setSelectedIndex(index);
        }
        EventInfrastructure.getEventInfrastructure().firePerspectiveShown(supplier);
        return theme;
    }

    /** The tabbed pane of perspectives in the frame's content pane, added at its centre on first use. */
    private static JTabbedPane getPerspectives(Container contentPane) {
        for (Component c : contentPane.getComponents()) {
            if (PERSPECTIVES.equals(c.getName())) {
                return (JTabbedPane) c;
            }
        }
        JTabbedPane perspectives = new JTabbedPane();
        perspectives.setName(PERSPECTIVES);
        contentPane.add(perspectives, BorderLayout.CENTER);
        return perspectives;
    }
}
