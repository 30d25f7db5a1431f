package app.res;

import com.samsung.android.lool.R;

/** View tag keys the app sets on its own views. */
public final class TagIds {
    /** Set on a suggestion view while its slide animation runs. */
    public static final int tag_y_suggest_anim = R.id.tag_y_suggest_anim;

    private TagIds() {
    }
}
