/*
 * Base for reflective members. It stores the underlying Member, its return type, an optional
 * receiver class, and the list of argument types a caller must supply. When a receiver class is
 * given, the type list starts with that class and then the declared parameter types, so argument 0
 * is the instance; otherwise the list holds only the parameters. invoke hands argument-count
 * checking to AppUtils. checkInstance rejects a receiver that is null or not an instance of the
 * declaring class.
 */
package app.reflect;

import analytics.events.AppUtils;
import builders.TypeListBuilder;
import collections.CollectionUtils;
import collections.ListUtils;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractReflectMember implements ReflectMember {
    public final Member member;
    public final Type returnType;
    public final Class rawType;
    public final List types;

    public AbstractReflectMember(Member member, Type returnType, Class rawType, Type[] parameterTypes) {
        this.member = member;
        this.returnType = returnType;
        this.rawType = rawType;
        if (rawType != null) {
            // Instance type first, followed by the parameter types
            TypeListBuilder typeListBuilder = new TypeListBuilder(2);
            ArrayList builtList = typeListBuilder.list;
            typeListBuilder.add(rawType);
            typeListBuilder.addAll(parameterTypes);
            // The builder's list is read directly and copied into an array; for example, rawType
            // Foo with parameters (int, String) gives [Foo, int, String].
            Type[] typeArray = (Type[]) builtList.toArray(new Type[builtList.size()]);
            List typeList = CollectionUtils.listOf(typeArray);
            // If listOf yields null, the receiver type is dropped and only the parameter types
            // remain.
            if (typeList != null) {
                this.types = typeList;
            } else {
                this.types = ListUtils.toList(parameterTypes);
            }
        } else {
            this.types = ListUtils.toList(parameterTypes);
        }
    }

    @Override // app.reflect.ReflectMember
    public final List getTypes() {
        return this.types;
    }

    @Override // app.reflect.ReflectMember
    public final Member getMember() {
        return this.member;
    }

    @Override // app.reflect.ReflectMember
    public final boolean isOptional() {
        return false;
    }

    public void invoke(Object[] args) {
        AppUtils.checkArgumentCount(this, args);
    }

    /**
     * Null and unrelated objects both throw IllegalArgumentException, while instances of
     * subclasses of the declaring class pass.
     */
    public final void checkInstance(Object instance) {
        if (instance == null || !this.member.getDeclaringClass().isInstance(instance)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }

    @Override // app.reflect.ReflectMember
    public final Type getReturnType() {
        return this.returnType;
    }
}
