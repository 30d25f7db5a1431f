package app.runner;

import android.content.Context;
import android.util.TypedValue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** Helpers that the app's runners share. */
public final class IssueExtras {
    private IssueExtras() {
    }

    /**
     * Makes the coroutine of a suspend block with a receiver, not yet started: resuming the returned
     * continuation runs the block, and its end resumes {@code completion}.
     */
    @SuppressWarnings("unchecked")
    public static Continuation<kotlin.Unit> create(Object receiver, Continuation<?> completion, Function2<?, ?, ?> action) {
        return (Continuation<kotlin.Unit>) IntrinsicsKt.createCoroutineUnintercepted(
                (Function2<Object, Continuation<Object>, Object>) action, receiver, (Continuation<Object>) completion);
    }

    /** The theme's value of {@code attr}, or null when the theme doesn't set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The theme's value of {@code attr}; throws when the theme doesn't set it for {@code componentName}. */
    public static TypedValue resolveOrThrow(Context context, String componentName, int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }
}
