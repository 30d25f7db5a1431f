package compose;

import names.ClassIdRef;

/**
 * Resolves a class reference to its ClassEntry.
 */
public interface ClassLookup {
    ClassEntry findClass(ClassIdRef classRef);

    /** The compiled Kotlin class of the id that the finder finds for the metadata version; null when none. */
    static finder.ReflectKotlinClass findKotlinClass(finder.KotlinClassFinder finder, naming.ClassIdentifier classId,
            metadata.MetadataVersion metadataVersion) {
        return finder.findKotlinClass(classId, metadataVersion);
    }
}
