package app.core;

public final class AppExceptionHandler extends ml.a_2 implements vo.x_2 {
    // Exceptions handed to this handler are ignored.
    @Override
    public final void t(Throwable th, ml.h coroutineContext) {
    }

    /**
     * The key is passed unchanged to the superclass.
     */
    public AppExceptionHandler(ml.g_2 coroutineContextKey) {
        super(coroutineContextKey);
    }
}
