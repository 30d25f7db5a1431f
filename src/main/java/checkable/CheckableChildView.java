package checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/** An option row of a single-choice list: it holds its checked state and shows it as its activated state. */
public class CheckableChildView extends FrameLayout implements Checkable {
    private boolean checked;

    public CheckableChildView(Context context) {
        super(context);
    }

    public CheckableChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setActivated(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
