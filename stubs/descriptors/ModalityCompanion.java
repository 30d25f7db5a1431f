// Stand-in for the companion object of kotlin-reflect's Modality (as descriptors.ModalityCompanion); callers only
// reach it.
package descriptors;

public final class ModalityCompanion {
}
