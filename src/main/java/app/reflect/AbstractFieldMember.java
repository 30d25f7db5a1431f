package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * A reflected member that reads a field. When bound is true the field belongs to an instance, which
 * the call takes as its first argument; otherwise the field is read without one.
 */
public abstract class AbstractFieldMember extends AbstractReflectMember {
    public AbstractFieldMember(Field field, boolean bound) {
        super(field, field.getGenericType(), bound ? field.getDeclaringClass() : null, new Type[0]);
    }

    @Override // app.reflect.ReflectMember
    public Object call(Object[] args) throws IllegalAccessException {
        invoke(args);
        Object receiver = null;
        if (this.rawType != null) {
            receiver = args[0];
            checkInstance(receiver);
        }
        return ((Field) this.member).get(receiver);
    }
}
