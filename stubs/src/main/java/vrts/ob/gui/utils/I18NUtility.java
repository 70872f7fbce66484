/*
 * Stand-in for the management console, which is not available here: the console's own strings (the
 * bundle vrts.ob.gui.utils.ConsoleStrings) and lookups in a caller's bundle. A key that a bundle
 * lacks is answered with the key itself; a mnemonic is the first character of its string.
 */
package vrts.ob.gui.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import vrts.ob.common.i18n.LocaleUtility;

public class I18NUtility {
    private static ResourceBundle s_console;

    public static String getLocalString(String key) {
        if (s_console == null) {
            s_console = ResourceBundle.getBundle("vrts.ob.gui.utils.ConsoleStrings",
                    LocaleUtility.getUserLocalePreference());
        }
        return getLocalString(key, s_console);
    }

    public static String getLocalString(String key, ResourceBundle bundle) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public static char getMnemonic(String key) {
        String text = getLocalString(key);
        return text.length() > 0 ? text.charAt(0) : '\0';
    }

    public static String getOKString() {
        return getLocalString("BTN.OK");
    }

    public static String getCancelString() {
        return getLocalString("BTN.CANCEL");
    }
}
