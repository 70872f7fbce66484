/*
 * Stand-in for the management console, which is not available here: the base class of a perspective
 * supplier.
 */
package vrts.ob.gui.themes.multitheme;

public abstract class DefaultQAPSupplier implements IQAPSupplier {
}
