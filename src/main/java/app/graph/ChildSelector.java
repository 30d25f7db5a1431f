package app.graph;

/**
 * Gives the children of a node, for walking a graph of nodes.
 */
public interface ChildSelector {
    Iterable getChildren(Object node);
}
