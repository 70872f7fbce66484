/*
 * Stand-in for the management console, which is not available here: the locale that the user chose
 * for the console; here the Java default locale (set with -Duser.language, -Duser.country).
 */
package vrts.ob.common.i18n;

import java.util.Locale;

public class LocaleUtility {
    public static Locale getUserLocalePreference() {
        return Locale.getDefault();
    }
}
