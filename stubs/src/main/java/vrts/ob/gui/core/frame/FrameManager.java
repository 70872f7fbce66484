/*
 * Stand-in for the management console, which is not available here: knows the console's main window
 * and which window is active, and finds the theme that holds a component. An event is pertinent to
 * a component when its source sits in the same window as the component.
 */
package vrts.ob.gui.core.frame;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import vrts.ob.gui.core.event.ContextChangeEvent;
import vrts.ob.gui.themes.ITheme;

public class FrameManager {
    private static final FrameManager INSTANCE = new FrameManager();

    private JFrame m_mainFrame;

    public static FrameManager getInstance() {
        return INSTANCE;
    }

    public void setMainFrame(JFrame frame) {
        m_mainFrame = frame;
    }

    public JFrame getMainFrame() {
        return m_mainFrame;
    }

    /** The frame of the active window (the window itself or its owner), else the main frame. */
    public JFrame getActiveFrame() {
        Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (window != null && !(window instanceof JFrame)) {
            window = window.getOwner();
        }
        return window != null ? (JFrame) window : m_mainFrame;
    }

    public boolean isPertinentEvent(ContextChangeEvent evt, JComponent component) {
        if (!(evt.getSource() instanceof Component)) {
            return false;
        }
        Window sourceWindow = SwingUtilities.getWindowAncestor((Component) evt.getSource());
        return sourceWindow != null && sourceWindow == SwingUtilities.getWindowAncestor(component);
    }

    /** The nearest enclosing ITheme of the component (the component itself included), or null. */
    public ITheme getThemeForComponent(Component component) {
        for (Component c = component; c != null; c = c.getParent()) {
            if (c instanceof ITheme) {
                return (ITheme) c;
            }
        }
        return null;
    }
}
