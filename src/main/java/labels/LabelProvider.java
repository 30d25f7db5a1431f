package labels;

/**
 * Marks a holder that the label lookups are handed; the code calls none of its members.
 */
public interface LabelProvider {
}
