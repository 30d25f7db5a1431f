// Stand-in for kotlin-reflect's descriptors Modality (as descriptors.Modality), with its companion object.
package descriptors;

public enum Modality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT;

    public static final ModalityCompanion Companion = new ModalityCompanion();
}
