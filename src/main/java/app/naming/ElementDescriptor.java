package app.naming;

/**
 * Names the element (an annotation parameter) that an argument value belongs to.
 */
public interface ElementDescriptor {
}
