package androidx.preference;

import android.view.View;

import priridex.PririDexDetailFragment;
import priridex.PririDexDetailPicker;

/**
 * Click listener shared by several owners; kind picks what target is. Kind 6: the power share detail screen's
 * limit row opens the battery limit picker dialog.
 */
public final class m_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PririDexDetailFragment fragment = (PririDexDetailFragment) target;
        new PririDexDetailPicker().show(fragment.getParentFragmentManager(), "PririDexDetailPicker");
    }
}
