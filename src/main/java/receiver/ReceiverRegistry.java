package receiver;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import textanim.TextAnimator;

/**
 * The status row's animator while issues are found: the whole text in one view that rises into
 * place as it fades in.
 */
public final class ReceiverRegistry implements TextAnimator {
    public final Context context;
    public final LinearLayout row;
    public TextView textView;
    public String text;

    public ReceiverRegistry(Context context, LinearLayout row) {
        this.context = context;
        this.row = row;
    }

    @Override
    public void prepare(String text) {
        release();
        this.text = text;
        TextView view = new TextView(context);
        view.setText(text);
        view.setAlpha(0.0f);
        view.setTranslationY(view.getTextSize());
        row.addView(view);
        this.textView = view;
    }

    @Override
    public void play() {
        if (textView != null) {
            textView.animate().alpha(1.0f).translationY(0.0f).setDuration(400L).start();
        }
    }

    @Override
    public void start(String text) {
        prepare(text);
        play();
    }

    @Override
    public void stop() {
        if (textView != null) {
            textView.animate().cancel();
            textView.setAlpha(1.0f);
            textView.setTranslationY(0.0f);
        }
    }

    @Override
    public void release() {
        if (textView != null) {
            textView.animate().cancel();
            row.removeView(textView);
            textView = null;
        }
    }

    @Override
    public String getText() {
        return text;
    }
}
