/*
 * Holds either a layout or a one-slot array, and builds a day-and-date pattern for the default
 * locale.
 */
package androidx.picker.widget;

import android.icu.text.SimpleDateFormat;
import android.widget.LinearLayout;

import java.util.Locale;

public final class j_2 {
    public final Object a;

    public j_2(LinearLayout linearLayout) {
        this.a = linearLayout;
    }

    public j_2() {
        this.a = new Object[1];
        Locale locale = Locale.getDefault();
        if (locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            new SimpleDateFormat("EEEEE, MMM dd", locale);
            return;
        }
        // Directionality 1 and 2 are right-to-left; such locales, like simplified Chinese, get the
        // five-letter day pattern, others get three letters.
        byte directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
        if (directionality == 1 || directionality == 2) {
            new SimpleDateFormat("EEEEE, MMM dd", locale);
        } else {
            new SimpleDateFormat("EEE, MMM dd", locale);
        }
    }
}
