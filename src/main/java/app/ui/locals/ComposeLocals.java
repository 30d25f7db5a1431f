/*
 * Holds shared composition-local keys, each built once at class load from a default in
 * LocalDefaultFactory.
 */
package app.ui.locals;

import androidx.compose.runtime.h3;
import androidx.compose.runtime.o0_2;

public abstract class ComposeLocals {
    public static final h3 localTheme = new h3(LocalDefaultFactory.THEME);
    public static final h3 localColor = new h3(LocalDefaultFactory.COLOR);
    public static final o0_2 localProvider = new o0_2(LocalDefaultFactory.PROVIDER);
    public static final h3 localContext = new h3(LocalDefaultFactory.CONTEXT);
    public static final h3 localScope = new h3(LocalDefaultFactory.SCOPE);
    public static final h3 localState = new h3(LocalDefaultFactory.STATE);
    public static final h3 localToken = new h3(LocalDefaultFactory.TOKEN);
}
