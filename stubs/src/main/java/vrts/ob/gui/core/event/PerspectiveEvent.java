/*
 * Stand-in for the management console, which is not available here: tells which perspective, by its
 * supplier, was added, removed, shown or hidden.
 */
package vrts.ob.gui.core.event;

import java.util.EventObject;

import vrts.ob.gui.themes.multitheme.IQAPSupplier;

public class PerspectiveEvent extends EventObject {
    public PerspectiveEvent(IQAPSupplier supplier) {
        super(supplier);
    }

    public IQAPSupplier getQAPSupplier() {
        return (IQAPSupplier) getSource();
    }
}
