package app.monitor;

import android.content.Context;
import android.util.TypedValue;

import java.lang.reflect.Method;

import reflection.ReflectionHelper;

/**
 * Reads platform values through hidden no-argument methods found by name; a class or method that is
 * not there gives null.
 */
public final class IntRanges {
    private IntRanges() {
    }

    private static final l3.i_2 COLUMN_SCOPE = new l3.i_2() {
    };

    /**
     * Glance's Column under this name: emits a column element with the modifier (the empty one when
     * null) and composes its content in the column's scope, children at the top start.
     */
    public static void renderColumn(int changed, int defaults, androidx.compose.runtime.v_2 composer,
            kotlin.jvm.functions.Function3<Object, Object, Object, Object> content, z2.n_2 modifier) {
        if (!(composer.a instanceof z2.b_2)) {
            androidx.compose.runtime.m_2.k();
        }
        composer.V();
        composer.k(() -> new l3.l_2());
        composer.b(modifier != null ? modifier : z2.l_2.a, (node, value) -> {
            ((l3.l_2) node).a = (z2.n_2) value;
            return kotlin.Unit.INSTANCE;
        });
        content.invoke(COLUMN_SCOPE, composer, (changed >> 6) & 0x70);
        composer.q(true);
    }

    /** The global setting's value, 0 when it is not set. */
    public static int getIntSetting(Context context, String name) {
        return settings.GlobalSettingsKt.globalInt(context, name);
    }

    /** A hidden method of a rune class (the platform's feature switches). */
    public static Method findHiddenMethodInRune(String className, String methodName) {
        return WidgetReflection.findMethod(className, methodName);
    }

    /** The theme's boolean value of the attribute, or defaultValue when the theme does not set it as a boolean. */
    public static boolean resolveBoolean(android.content.Context context, int attrId, boolean defaultValue) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(attrId, value, true) && value.type == android.util.TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    public static Method findHiddenMethod(String className, String methodName) {
        return WidgetReflection.findMethod(className, methodName);
    }

    /** Calls the method on target; a static method ignores target. A failing call gives null. */
    public static Object invokeHidden(Object target, Method method) {
        return WidgetReflection.invokeMethod(target, method);
    }

    /** The theme's value of the attribute, or null when the theme does not set it. */
    public static TypedValue resolveTypedValue(Context context, int attrId) {
        return ReflectionHelper.resolveTypedValue(context, attrId);
    }

    /** The theme's value of the attribute; a theme without it fails, naming the component that needs it. */
    public static TypedValue resolveTypedValueOrThrow(Context context, String componentName, int attrId) {
        TypedValue value = resolveTypedValue(context, attrId);
        if (value == null) {
            throw new IllegalArgumentException(componentName + " requires a value for the "
                    + context.getResources().getResourceName(attrId) + " attribute to be set in your app theme.");
        }
        return value;
    }

    /**
     * The JVM type of a Kotlin type: a primitive for a non-null Kotlin primitive, else the class by its internal
     * name (built-ins by their Java classes, a nullable primitive by its box).
     */
    public static Object mapType(types.KotlinType type, en.TypeMapping mode, mo.MappingHolder factory) {
        Object declaration = type.getConstructor().getDeclarationDescriptor();
        if (!(declaration instanceof descriptors.ClassifierDescriptor)) {
            return new en.ObjectTypeRef("java/lang/Object");
        }
        String fqName = ((descriptors.ClassifierDescriptor) declaration).fqName();
        return w6.f_2.h0(fqName, type.isMarkedNullable());
    }

    /** The value kept within min and max. */
    /** The ints from {@code from} up to but not including {@code to}. */
    /** Gives a shown search view the input focus back; a missing view is left alone. */
    public static void applyViewState(androidx.appcompat.widget.SearchView view) {
        if (view != null) {
            view.requestFocus();
        }
    }

    /** Hides the soft keyboard shown for the search view; a missing view is left alone. */
    public static void hideKeyboard(androidx.appcompat.widget.SearchView view) {
        if (view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static kotlin.ranges.IntRange until(int from, int to) {
        return kotlin.ranges.RangesKt.until(from, to);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * The progress text of a widget row: with the FULL layout mode the used and the total size
     * ("used / total", the memory figure with its unit) in the style's text size and sub-text
     * color; with NONE it draws nothing.
     */
    public static void renderProgress(widget.progress.AnimationProgressData data,
            widget.progress.WidgetProgressStyle style, androidx.compose.runtime.v_2 composer, int changed) {
        if (style.getTextDisplayOption() != app.widget.LayoutMode.FULL) {
            return;
        }
        widget.progress.ProgressTextData text = data.getProgressTextData();
        String label = text.getStorageSize().isEmpty()
                ? text.getMemorySize() + text.getMemoryUnit() + " / " + text.getMemoryTotal()
                : text.getStorageSize() + " / " + text.getStorageTotal();
        nl.a_2.e(label, null, new s3.g_2(style.getSubTextSecondaryColor(), style.getTextSize(), null, null),
                1, composer, 0, 2);
    }
}
