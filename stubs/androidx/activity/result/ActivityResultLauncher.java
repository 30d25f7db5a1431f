// Stand-in for AndroidX ActivityResultLauncher: starts the contract's Intent for a result and hands the parsed
// result to the callback.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

public abstract class ActivityResultLauncher<I> extends e.b_2<I> {

    public void launch(I input) {
        launch(input, null);
    }

    public abstract void launch(I input, Object options);

    /** launch under its short name. */
    @Override
    public final void a(I input) {
        launch(input);
    }

    public void unregister() {
    }

    /** unregister under its short name. */
    @Override
    public final void b() {
        unregister();
    }

    public abstract void deliver(int resultCode, Intent data);

    public static <I, O> ActivityResultLauncher<I> forActivity(final ComponentActivity activity, final int requestCode,
            final ActivityResultContract<I, O> contract, final e.a_2<O> callback) {
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, Object options) {
                activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
            }

            @Override
            public void deliver(int resultCode, Intent data) {
                callback.b(contract.parseResult(resultCode, data));
            }
        };
    }

    /** A fragment's launcher registers with its activity when first launched (the fragment is attached then). */
    public static <I, O> ActivityResultLauncher<I> forFragment(final Fragment fragment,
            final ActivityResultContract<I, O> contract, final e.a_2<O> callback) {
        return new ActivityResultLauncher<I>() {
            private ActivityResultLauncher<I> delegate;

            @Override
            public void launch(I input, Object options) {
                if (delegate == null) {
                    ComponentActivity activity = fragment.requireActivity();
                    delegate = activity.registerForActivityResult(contract, callback);
                }
                delegate.launch(input, options);
            }

            @Override
            public void deliver(int resultCode, Intent data) {
                callback.b(contract.parseResult(resultCode, data));
            }
        };
    }
}
