package app.structure;

/**
 * An argument value of an annotation, read through reflection.
 */
public interface ArgumentValue {
}
