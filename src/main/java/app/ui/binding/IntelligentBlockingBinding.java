/*
 * Binding for the intelligent blocking screen. It forwards its views to DcSwitchBindingBase and
 * tracks pending bindings with one flag under the instance lock. The flag starts at zero and the
 * constructor does not invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.DcSwitchView;

import databinding.DataBindingComponent;

public final class IntelligentBlockingBinding extends DcSwitchBindingBase {

    /**
     * Maps seven view ids to slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.tv_guide, 2);
        sViewsWithIds.put(R.id.tv_basic_blocking, 3);
        sViewsWithIds.put(R.id.tv_basic_blocking_description, 4);
        sViewsWithIds.put(R.id.switch_intelligent_blocking, 5);
        sViewsWithIds.put(R.id.switch_intelligent_blocking_caption, 6);
        sViewsWithIds.put(R.id.bottom_vacant_space, 7);
    }

    public IntelligentBlockingBinding(DataBindingComponent dataBindingComponent, View view,
            View bottomMargin, DcSwitchView switchIntelligentBlocking,
            TextView descriptionText, TextView guideTextView,
            TextView bottomTextView) {
        // The parameter names differ from the base fields: bottomMargin ends up in dividerView,
        // descriptionText in tvDescription, guideTextView in tvGuide and bottomTextView in
        // tvSwitch.
        super(dataBindingComponent, view, bottomMargin, switchIntelligentBlocking, descriptionText, guideTextView, bottomTextView);
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clearPendingBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }

    }
}
