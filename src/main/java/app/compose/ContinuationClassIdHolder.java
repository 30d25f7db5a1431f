package app.compose;

import naming.QualifiedName;

public abstract class ContinuationClassIdHolder {
    /**
     * Fully qualified name of the experimental coroutines Continuation interface.
     */
    public static final QualifiedName CONTINUATION_CLASS_ID = new QualifiedName("kotlin.coroutines.experimental.Continuation");
}
