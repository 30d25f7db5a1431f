/*
 * Looks up ClassData for a ClassIdentifier through its one method, findClass.
 */
package app.compose;

import naming.ClassIdentifier;

public interface ClassFinder {
    ClassData findClass(ClassIdentifier id);
}
