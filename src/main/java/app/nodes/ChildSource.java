package app.nodes;

import java.util.Collection;

/**
 * A node that holds its children, or null when it has none.
 */
public interface ChildSource {
    Collection getChildren();
}
