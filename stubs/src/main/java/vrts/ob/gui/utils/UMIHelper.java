/*
 * Stand-in for the management console, which is not available here: builds and reads unique message
 * identifiers (UMIs) by a small scheme of its own. A UMI is "<product>-<catalog>-<code>": the product
 * id, the catalog id (letters, digits, '_') and the low 30 bits of the 32-bit message id; the top 2
 * bits of the message id give the severity (0 INFO, 1 WARNING, 2 ERROR, 3 CRITICAL). The product is
 * the Provider's, or the container's (its first "provider" object), where one is given, else the
 * XError's; a product name is the Provider's name, or "Product <id>" for an XError alone. A message
 * text holds a UMI when it begins with one. Bad input (null, no UMI, a key the bundle lacks, a
 * container with no provider, an error that names no message) throws.
 */
package vrts.ob.gui.utils;

import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;

public class UMIHelper {
    private static final String[] SEVERITIES = {"INFO", "WARNING", "ERROR", "CRITICAL"};
    private static final Pattern LEADING_UMI = Pattern.compile("^(\\d+-\\w+-\\d+)\\b");

    public static String getUMI(XError err, Provider provider) {
        return umi(provider.getProductId(), err.getCatalogId(), err.getMessageId());
    }

    public static String getUMI(XError err) {
        return umi(err.getProductId(), err.getCatalogId(), err.getMessageId());
    }

    public static String getSeverity(XError err) {
        return getSeverity(err.getMessageId());
    }

    public static String getSeverity(Uint32 msgId) {
        return SEVERITIES[(int) (msgId.longValue() >>> 30)];
    }

    public static String getSeverity(I18N msg) {
        return getSeverity(msg.getMessageId());
    }

    public static String getUMI(String strMsg) {
        Matcher m = LEADING_UMI.matcher(strMsg);
        if (!m.find()) {
            throw new IllegalArgumentException("No UMI begins the text: " + strMsg);
        }
        return m.group(1);
    }

    /** The UMI that begins the bundle's text under that key. */
    public static String getUMI(String key, ResourceBundle bundle) {
        return getUMI(bundle.getString(key));
    }

    public static String getUMI(I18N msg, Provider prov) {
        return umi(prov.getProductId(), msg.getCatalogId(), msg.getMessageId());
    }

    public static String getUMI(I18N message, IContainer db) {
        return getUMI(message.getMessageId(), message.getCatalogId(), db);
    }

    public static String getProductName(I18N i18nObj, Provider provider) {
        if (i18nObj == null) {
            throw new IllegalArgumentException("No message");
        }
        return provider.getName();
    }

    public static String getProductName(XError xerror) {
        return "Product " + xerror.getProductId();
    }

    public static String getProductName(XError xerror, Provider provider) {
        if (xerror == null) {
            throw new IllegalArgumentException("No error");
        }
        return provider.getName();
    }

    public static String getUMI(Uint32 num, String ver, IContainer ic) {
        Vector providers = ic.getObjects(Provider.TYPE);
        if (providers.isEmpty()) {
            throw new IllegalArgumentException("The container holds no provider");
        }
        Object productId = ((IData) providers.get(0)).getProperty(Provider.PRODUCT_ID).getValue();
        return umi(((Number) productId).longValue(), ver, num);
    }

    private static String umi(long productId, String catalogId, Uint32 msgId) {
        if (catalogId == null || msgId == null || !catalogId.matches("\\w+")) {
            throw new IllegalArgumentException("No message: catalog " + catalogId + ", id " + msgId);
        }
        return productId + "-" + catalogId + "-" + (msgId.longValue() & 0x3FFFFFFFL);
    }
}
