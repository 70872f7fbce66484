/*
 * Stand-in for the management console, which is not available here: a handler type that the console
 * asks an extension for; nothing here calls a member of it.
 */
package vrts.ob.gui.extension;

public interface IActionMenuCustomizer {
}
