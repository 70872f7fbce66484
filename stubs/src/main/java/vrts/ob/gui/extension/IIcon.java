/*
 * Stand-in for the management console, which is not available here: an object's icon.
 */
package vrts.ob.gui.extension;

import javax.swing.ImageIcon;

public interface IIcon {
    ImageIcon getIcon();

    int getOverlay();

    boolean isOverrideable();
}
