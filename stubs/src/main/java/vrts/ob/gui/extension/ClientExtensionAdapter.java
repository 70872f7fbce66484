/*
 * Stand-in for the management console, which is not available here: the base class of an extension.
 */
package vrts.ob.gui.extension;

public abstract class ClientExtensionAdapter implements IClientExtension {
}
