// Stand-in for the Kotlin standard library's text functions (kotlin.text.StringsKt) under the
// short name t_2: isBlank hands on to the real function.
package no;

import kotlin.text.StringsKt;

public final class t_2 {
    private t_2() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
