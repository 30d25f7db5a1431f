package compose;

import names.ClassIdRef;

/**
 * Resolves a class reference to its ClassEntry.
 */
public interface ClassLookup {
    ClassEntry findClass(ClassIdRef classRef);
}
