package app.structure;

/**
 * Marks an argument kind of an annotation read through reflection.
 */
public interface ArgumentTag {
}
