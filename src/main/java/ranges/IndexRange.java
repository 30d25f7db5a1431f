package ranges;

/** A range of argument indexes of a method call. */
public interface IndexRange {
}
