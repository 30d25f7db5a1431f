package com.samsung.android.hardware.display;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stands in for the phone's display manager answering its built-in display category: the device's
 * default display and its other internal displays (on a plain device, the default display alone).
 * Every other category is answered as the platform answers it.
 */
@Implements(DisplayManager.class)
public class BuiltinDisplayCategoryShadow extends ShadowDisplayManager {
    static final String CATEGORY_BUILTIN = "com.samsung.android.hardware.display.category.BUILTIN";

    @RealObject
    private DisplayManager displayManager;

    @Implementation
    protected Display[] getDisplays(String category) {
        if (!CATEGORY_BUILTIN.equals(category)) {
            return reflector(DisplayManagerReflector.class, displayManager).getDisplays(category);
        }
        List<Display> builtin = new ArrayList<>();
        for (Display display : reflector(DisplayManagerReflector.class, displayManager).getDisplays(null)) {
            if (display.getDisplayId() == Display.DEFAULT_DISPLAY || display.getType() == Display.TYPE_INTERNAL) {
                builtin.add(display);
            }
        }
        return builtin.toArray(new Display[0]);
    }

    @ForType(DisplayManager.class)
    interface DisplayManagerReflector {
        @Direct
        Display[] getDisplays(String category);
    }
}
