// Stand-in for kotlin-stdlib's Result.exceptionOrNull (as app.result.ResultUtil): the exception of a failed
// result value, null for a value.
package app.result;

public final class ResultUtil {
    private ResultUtil() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
