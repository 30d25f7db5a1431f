package compose;

/**
 * What a {@link ClassLookup} finds for a class reference.
 */
public interface ClassEntry {
}
