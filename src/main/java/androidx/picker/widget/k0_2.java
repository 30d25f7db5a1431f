/*
 * Keeps a Formatter writing into its own buffer a in the default locale, a one-slot argument
 * array, and that locale's zero digit.
 */
package androidx.picker.widget;

import android.icu.text.DecimalFormatSymbols;

import java.util.Formatter;
import java.util.Locale;

public final class k0_2 implements g0_2 {
    public Formatter c;
    public final Object[] d = new Object[1];
    public final StringBuilder a = new StringBuilder();
    public char b;

    public k0_2() {
        Locale locale = Locale.getDefault();
        this.c = new Formatter(this.a, locale);
        // The zero digit is read once here, so a later locale change is not reflected.
        this.b = DecimalFormatSymbols.getInstance(locale).getZeroDigit();
    }
}
