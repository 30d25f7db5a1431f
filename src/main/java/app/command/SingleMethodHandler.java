package app.command;

import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/** A handler of one method: it answers through {@link #answer}; any other method fails with 1001. */
public abstract class SingleMethodHandler implements CommandHandler {
    private final List methods;

    protected SingleMethodHandler(String method) {
        methods = Arrays.asList(method);
    }

    @Override
    public List getMethods() {
        return methods;
    }

    @Override
    public Bundle handle(Context context, String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if (!methods.contains(method)) {
            fail(context, result, 1001, "no_such_method");
            return result;
        }
        answer(context, result);
        return result;
    }

    /** Puts the answer of the method into {@code result}, or fails it. */
    protected abstract void answer(Context context, Bundle result);
}
