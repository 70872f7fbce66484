/*
 * Checks that UMIUtility builds UMIs of the form product-prefix-code, severity names and product
 * names from ids, and that each failure tried comes out as a UMIException that keeps only the
 * underlying error as its base error.
 */
package vrts.ob.gui.umi;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import vrts.ob.ci.dom.MemoryContainer;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;

class UMIUtilityTest {
    /**
     * One value starts with a UMI before the colon and one does not, so both the lookup and the
     * parse paths are exercised.
     */
    private static final ResourceBundle BUNDLE = new ListResourceBundle() {
        protected Object[][] getContents() {
            return new Object[][] {{"DG.FAIL", "7-dg-17: disk group failed"}, {"PLAIN", "no identifier"}};
        }
    };

    @Test
    void buildsUmiSeverityAndProductFromTheIds() throws UMIException {
        Provider provider = new Provider("Volumes", 12);
        MemoryContainer db = new MemoryContainer();
        db.add(provider);
        XError err = new XError("disk group failed", 7, "dg", new Uint32(0x40000000L | 17));
        I18N msg = new I18N("vol", new Uint32(0xC0000000L | 4021));

        assertEquals("7-dg-17", UMIUtility.getUMI(err));
        // The provider's number 12 takes the place of the error's own 7.
        assertEquals("12-dg-17", UMIUtility.getUMI(err, provider));
        assertEquals("12-vol-4021", UMIUtility.getUMI(msg, provider));
        // With only the container, the one Provider added to it supplies 12.
        assertEquals("12-vol-4021", UMIUtility.getUMI(msg, db));
        assertEquals("12-net-5", UMIUtility.getUMI(new Uint32(5), "net", db));
        assertEquals("WARNING", UMIUtility.getSeverity(err));
        assertEquals("CRITICAL", UMIUtility.getSeverity(msg));
        assertEquals("ERROR", UMIUtility.getSeverity(new Uint32(0x80000000L)));
        assertEquals("INFO", UMIUtility.getSeverity(new Uint32(4021)));
        // The UMI is the text before the colon.
        assertEquals("12-vol-4021", UMIUtility.getUMI("12-vol-4021: volume offline"));
        assertEquals("7-dg-17", UMIUtility.getUMI("DG.FAIL", BUNDLE));
        assertEquals("Volumes", UMIUtility.getProductName(msg, provider));
        assertEquals("Volumes", UMIUtility.getProductName(err, provider));
        // Without a provider, the name falls back to "Product " plus the error's number.
        assertEquals("Product 7", UMIUtility.getProductName(err));
    }

    @Test
    void wrapsEachFailureAndKeepsOnlyTheBaseError() {
        UMIException e = assertThrows(UMIException.class, () -> UMIUtility.getUMI("volume offline"));
        assertInstanceOf(IllegalArgumentException.class, e.getBaseError());
        assertNull(e.getCause());
        // Neither a cause nor a message is set; the wrapped exception is only reachable through
        // getBaseError.
        assertNull(e.getMessage());

        assertInstanceOf(java.util.MissingResourceException.class,
                assertThrows(UMIException.class, () -> UMIUtility.getUMI("MISSING", BUNDLE)).getBaseError());
        assertThrows(UMIException.class, () -> UMIUtility.getUMI("PLAIN", BUNDLE));
        assertThrows(UMIException.class, () -> UMIUtility.getUMI(new XError("no ids")));
        // An empty container has no provider to supply the number, so this fails.
        assertThrows(UMIException.class, () -> UMIUtility.getUMI(new Uint32(5), "net", new MemoryContainer()));
        assertInstanceOf(NullPointerException.class,
                assertThrows(UMIException.class, () -> UMIUtility.getSeverity((XError) null)).getBaseError());
    }
}
