package app.reflect2;

import java.lang.reflect.Type;

/**
 * A Java type seen through reflection: the type it stands for.
 */
public abstract class TypeBase {
    public abstract Type getType();
}
