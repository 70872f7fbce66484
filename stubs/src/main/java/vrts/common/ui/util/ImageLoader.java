/*
 * Stand-in for the management console's widget library, which is not available here: loads an image
 * from the class path, relative to the class (or from its root for a path with a leading "/");
 * null when there is no such image.
 */
package vrts.common.ui.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageLoader {
    public static ImageIcon getImageIcon(Class owner, String path) {
        URL url = owner.getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    public static Image loadImage(Class owner, String path) {
        ImageIcon icon = getImageIcon(owner, path);
        return icon == null ? null : icon.getImage();
    }
}
