package app.listfilter;

/**
 * A test on a list item, called as a function: invoke answers a Boolean.
 */
public interface ListItemFilter {
    Object invoke(Object item);
}
