package items;

/** An item of a list that may hold the empty marker in place of a value. */
public interface NullableItem {
}
