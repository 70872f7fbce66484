/*
 * Stand-in for the management console, which is not available here: the base class of an icon handler.
 */
package vrts.ob.gui.extension;

public abstract class IconAdapter implements IIcon {
}
