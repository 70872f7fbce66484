/*
 * Stand-in for the management console, which is not available here: prints a table under a title,
 * fitted to the page width, each page numbered at its foot, on the page format that page setup chose
 * last. There is no printer here: print writes the pages as PNG files.
 */
package vrts.ob.gui.utils.print.printers.table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.imageio.ImageIO;
import javax.swing.JTable;

public class TableSelectionPrinter {
    private JTable m_table;
    private String m_title = "";
    private PageFormat m_pageFormat = new PageFormat();

    public void setTable(JTable table) {
        m_table = table;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    /** A book of as many pages as the table fills. */
    public Pageable getPrintDocument() {
        Book book = new Book();
        book.append(getPrintable(), m_pageFormat, countPages(getPrintable()));
        return book;
    }

    private Printable getPrintable() {
        // quoted, so that the title is taken as it is and not as a message pattern
        MessageFormat header = new MessageFormat("'" + m_title.replace("'", "''") + "'");
        return m_table.getPrintable(JTable.PrintMode.FIT_WIDTH, header, new MessageFormat("- {0} -"));
    }

    private int countPages(Printable printable) {
        BufferedImage page = new BufferedImage((int) m_pageFormat.getWidth(), (int) m_pageFormat.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        int pages = 0;
        try {
            while (true) {
                Graphics g = page.createGraphics();
                int answer = printable.print(g, m_pageFormat, pages);
                g.dispose();
                if (answer == Printable.NO_SUCH_PAGE) {
                    return pages;
                }
                pages++;
            }
        } catch (PrinterException e) {
            throw new IllegalStateException("Cannot lay out the table for printing", e);
        }
    }

    /**
     * Opens the page setup dialog; the format chosen there is used from then on. With no printer
     * here, the dialog is that of a PostScript stream printer (writing nowhere).
     */
    public ActionListener getPageSetupActionListener() {
        return e -> {
            PrinterJob job = PrinterJob.getPrinterJob();
            try {
                if (job.getPrintService() == null) {
                    job.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0]
                            .getPrintService(OutputStream.nullOutputStream()));
                }
            } catch (PrinterException ex) {
                throw new IllegalStateException("No printer for page setup", ex);
            }
            m_pageFormat = job.pageDialog(m_pageFormat);
        };
    }

    public ActionListener getPageSetupActionListener(Window parent) {
        return getPageSetupActionListener();
    }

    /**
     * The printer of this machine, which has none: writes each page of the document, at three times
     * the page's size in points, as a PNG file in the temporary directory and prints its path.
     */
    public static void print(Pageable document) throws PrinterException, IOException {
        for (int i = 0; i < document.getNumberOfPages(); i++) {
            PageFormat format = document.getPageFormat(i);
            BufferedImage page = new BufferedImage((int) format.getWidth() * 3, (int) format.getHeight() * 3,
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = page.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            g.scale(3, 3);
            document.getPrintable(i).print(g, format, i);
            g.dispose();
            File file = File.createTempFile("print-page" + (i + 1) + "-", ".png");
            ImageIO.write(page, "png", file);
            System.out.println(file.getPath());
        }
    }
}
