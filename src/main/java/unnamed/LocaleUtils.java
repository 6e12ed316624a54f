package unnamed;

import android.os.LocaleList;

public abstract class LocaleUtils {
    /** The device's locales as an Accept-Language value, most preferred first. */
    public static String acceptLanguage() {
        return LocaleList.getDefault().toLanguageTags();
    }
}
