// Stand-in for Glance's spacer node factory (short name t_2; {@code a} makes an EmittableSpacer).
package l3;

import kotlin.jvm.functions.Function0;

public final class t_2 {
    public static final Function0<n_2> a = n_2::new;

    private t_2() {
    }
}
