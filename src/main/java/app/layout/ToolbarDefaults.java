/*
 * Supplies FixedPaddingValues for a toolbar: a static default built once, and a composable lookup.
 * The lookup reads the widget's option Bundle and the Android Context from composition locals,
 * asks WidgetSizeUtils for a size mode and picks one of two value sets.
 */
package app.layout;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.v_2;

import app.glance.widget.LocalWidgetOptions;
import app.platform.LocalAndroidContext;
import app.preview.FixedPaddingValues;
import app.preview.PaddingLevel;
import app.preview.SizeModes;
import app.preview.WidgetSizeUtils;

public abstract class ToolbarDefaults {
  public static final FixedPaddingValues defaultSize;

  static {
    Object paddingLevel = PaddingLevel.default_$backing$;
    defaultSize = new FixedPaddingValues(1, 0, 1, 1);
  }

  public static FixedPaddingValues resolveWindowSize(v_2 composer) {
    composer.X(206353198);
    Bundle widgetOptions = (Bundle) composer.i(LocalWidgetOptions.current);
    int sizeMode = WidgetSizeUtils.INSTANCE.resolveSizeMode(
      (Context) composer.i(LocalAndroidContext.current),
      widgetOptions);
    int sizeModes = SizeModes.default_$backing$;
    Object paddingLevel = PaddingLevel.default_$backing$;
    // Size mode 4 selects (0, 3, 1, 3); every other mode gets (0, 3, 3, 3). The two differ only in
    // the third value.
    FixedPaddingValues fixedPaddingValues = sizeMode == 4
      ? new FixedPaddingValues(0, 3, 1, 3)
      : new FixedPaddingValues(0, 3, 3, 3);
    composer.p(false);
    return fixedPaddingValues;
  }
}
