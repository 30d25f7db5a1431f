package app.reflect;

/**
 * Marks a reflected member that reads a field.
 */
public interface FieldMemberInterface extends ReflectMember {
}
