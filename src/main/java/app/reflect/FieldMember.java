/*
 * Concrete field member that passes a Field and a bound flag straight to AbstractFieldMember.
 */
package app.reflect;

import java.lang.reflect.Field;

public final class FieldMember extends AbstractFieldMember implements FieldMemberInterface {
    public FieldMember(Field field, boolean bound) {
        super(field, bound);
    }
}
