package app.prefs;

import java.util.Collection;

/**
 * An entry whose children are entries of the same kind, each of which stands for a node of the
 * graph.
 */
public interface PrefsHolder {
    Collection getChildren();

    Object toNode();
}
