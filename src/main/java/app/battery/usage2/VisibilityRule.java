/*
 * Pairs a TextView with a raw Predicate; nothing in this class tests the predicate or changes the
 * view.
 */
package app.battery.usage2;

import android.widget.TextView;

import java.util.function.Predicate;

public final class VisibilityRule {
    public final TextView view;
    public final Predicate condition;

    public VisibilityRule(TextView textView, Predicate function) {
        this.view = textView;
        this.condition = function;
    }
}
