/*
 * Stand-in for the management console, which is not available here: a registry that the console
 * hands to an extension; nothing here calls a member of it.
 */
package vrts.ob.gui.widgets.wizard33;

public interface IWizardRegistry {
}
