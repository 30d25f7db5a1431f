/*
 * Holds one shared AppExceptionHandler, created with w_2.a as its key.
 */
package app.core;

import vo.w_2;

public final class ExceptionHandlerHolder {
    public static final AppExceptionHandler INSTANCE = new AppExceptionHandler(w_2.a);
}
