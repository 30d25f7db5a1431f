/*
 * Holds the fully qualified name of the experimental coroutines Continuation class.
 */
package app.compose;

import names.FqName;

public abstract class ContinuationClassIdHolder {
    public static final FqName CONTINUATION_CLASS_ID = new FqName("kotlin.coroutines.experimental.Continuation");
}
