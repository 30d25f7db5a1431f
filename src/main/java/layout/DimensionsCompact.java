package layout;

import app.backup.SupportUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import z1.NodeLink;
import z1.NodeRef;
import z1.Ref;

/**
 * Fixed dimension set exposed through a shared instance; every getter returns a compile-time
 * constant.
 */
public final class DimensionsCompact extends SupportUtils {
    public static final DimensionsCompact INSTANCE = new DimensionsCompact();
    public static final float widthDp = 51.0f;
    /**
     * Float.MAX_VALUE: every finite value compares at or below it.
     */
    public static final float heightDp = Float.MAX_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float, not zero and not negative.
     */
    public static final float density = Float.MIN_VALUE;
    /**
     * Width thresholds rise from small to medium to large.
     */
    public static final float smallWidthThreshold = 109.0f;
    public static final float mediumWidthThreshold = 345.0f;
    public static final float largeWidthThreshold = Float.MAX_VALUE;
    public static final float paddingStart = Float.MIN_VALUE;
    public static final float paddingEnd = 120.0f;
    public static final float paddingTop = 241.0f;
    public static final float paddingBottom = Float.MAX_VALUE;

    @Override
    public final float getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public final float getHeightDp() {
        return heightDp;
    }

    @Override
    public final float getDensity() {
        return density;
    }

    @Override
    public final float getSmallWidthThreshold() {
        return smallWidthThreshold;
    }

    @Override
    public final float getMediumWidthThreshold() {
        return mediumWidthThreshold;
    }

    @Override
    public final float getLargeWidthThreshold() {
        return largeWidthThreshold;
    }

    @Override
    public final float getPaddingStart() {
        return paddingStart;
    }

    @Override
    public final float getPaddingEnd() {
        return paddingEnd;
    }

    @Override
    public final float getPaddingTop() {
        return paddingTop;
    }

    @Override
    public final float getWidthDp() {
        return widthDp;
    }

    // A dimension set holds no fields, nodes or references: the reflection and node members of
    // SupportUtils answer empty here.
    @Override
    public final String[] getFieldNames(Class<?> clazz) {
        return new String[0];
    }

    @Override
    public final boolean isBlockedClass(Class<?> clazz) {
        return false;
    }

    @Override
    public final void onStateChanged(NodeLink oldState, NodeLink newState) {
    }

    @Override
    public final void notifyThreadChanged(NodeLink node, Thread thread) {
    }

    @Override
    public final boolean compareAndSetRef(NodeRef updater, Ref c1, Ref c2) {
        return false;
    }

    @Override
    public final boolean compareAndSetValue(NodeRef updater, Object expect, Object update) {
        return false;
    }

    @Override
    public final boolean compareAndSetNodeLink(NodeRef updater, NodeLink c1, NodeLink c2) {
        return false;
    }

    @Override
    public final Method getMethodForField(Class<?> clazz, Field field) {
        return null;
    }

    @Override
    public final Constructor<?> getConstructorFor(Class<?> clazz) {
        return null;
    }
}
