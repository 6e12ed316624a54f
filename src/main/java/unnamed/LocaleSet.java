package unnamed;

import android.os.LocaleList;

/** An ordered list of locales, kept by the platform's LocaleList. */
public final class LocaleSet {
    public final Impl impl;

    public LocaleSet(LocaleList localeList) {
        this.impl = new Impl(localeList);
    }

    public static final class Impl {
        public final LocaleList localeList;

        Impl(LocaleList localeList) {
            this.localeList = localeList;
        }
    }
}
