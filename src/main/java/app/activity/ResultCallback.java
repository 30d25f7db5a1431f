package app.activity;

import androidx.activity.result.ActivityResult;

/** An activity result callback: each result a registered launcher gets reaches onResult. */
public interface ResultCallback extends e.a_2<ActivityResult> {
    void onResult(Object result);

    @Override
    default void b(ActivityResult result) {
        onResult(result);
    }
}
