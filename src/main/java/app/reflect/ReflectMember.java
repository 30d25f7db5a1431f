/*
 * Contract for a reflective member: call runs it on an argument array, and the accessors expose
 * its argument types, Member, return type and optional flag.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface ReflectMember {
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    List getTypes();

    Member getMember();

    Type getReturnType();

    boolean isOptional();
}
