/*
 * Stand-in for the management console, which is not available here: a view that can be printed: its
 * title and the document to print.
 */
package vrts.ob.gui.utils.print;

import java.awt.print.Pageable;

public interface IPrintable {
    String getTitle();

    Pageable getPrintDocument();
}
