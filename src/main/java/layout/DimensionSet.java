package layout;

import app.backup.SupportUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import z1.NodeLink;
import z1.NodeRef;
import z1.Ref;

/**
 * The base of the fixed dimension sets (DimensionsCompact, DimensionsExpanded): they answer only the
 * size members of SupportUtils, and share here the neutral bodies of its other members.
 */
public abstract class DimensionSet extends SupportUtils {
    // A dimension set holds no fields, nodes or references: the reflection and node members of
    // SupportUtils answer empty here.
    @Override
    public String[] getFieldNames(Class<?> clazz) {
        return new String[0];
    }

    @Override
    public boolean isBlockedClass(Class<?> clazz) {
        return false;
    }

    @Override
    public void onStateChanged(NodeLink oldState, NodeLink newState) {
    }

    @Override
    public void notifyThreadChanged(NodeLink node, Thread thread) {
    }

    @Override
    public boolean compareAndSetRef(NodeRef updater, Ref c1, Ref c2) {
        return false;
    }

    @Override
    public boolean compareAndSetValue(NodeRef updater, Object expect, Object update) {
        return false;
    }

    @Override
    public boolean compareAndSetNodeLink(NodeRef updater, NodeLink c1, NodeLink c2) {
        return false;
    }

    @Override
    public Method getMethodForField(Class<?> clazz, Field field) {
        return null;
    }

    @Override
    public Constructor<?> getConstructorFor(Class<?> clazz) {
        return null;
    }
}
