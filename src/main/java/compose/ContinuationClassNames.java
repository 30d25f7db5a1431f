/*
 * Holds the class id for the experimental-package Continuation as a constant.
 */
package compose;

import names.ClassId;

public abstract class ContinuationClassNames {
  public static final ClassId continuationClassId = new ClassId("kotlin.coroutines.experimental.Continuation");
}
