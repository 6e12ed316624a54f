/*
 * Reads a configuration's locale list directly, and writes one back from the localeList held by
 * the LocaleSet's impl.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat {
    public static LocaleList getLocales(Configuration conf) {
        return conf.getLocales();
    }

    public static void setLocales(Configuration conf, LocaleSet locales) {
        conf.setLocales(locales.impl.localeList);
    }
}
