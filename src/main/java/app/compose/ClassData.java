package app.compose;

/**
 * What a {@link ClassFinder} finds for a class: the class's metadata.
 */
public interface ClassData {
}
