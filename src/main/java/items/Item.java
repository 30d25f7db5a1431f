package items;

/**
 * An item of the app picker's list, as a wrapper holds it.
 */
public interface Item {
}
