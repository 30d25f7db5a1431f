/*
 * A category card variant that replaces the progress bar with a security status view and drops the
 * sub-info row. Its init overrides run inside the superclass constructor. setSubInfo and
 * setProgress are overridden, so bindData never reaches the sub-info and progress-bar fields,
 * which stay unassigned here.
 */
package dashboard;

import android.content.Context;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.SecurityStatusView;

import dashboard.model.DashboardItem;

public final class SecurityCategoryView extends CategoryItemView {

    /**
     * This field has no initializer, so the value assigned by initProgressBar during the
     * superclass constructor survives.
     */
    public SecurityStatusView securityStatusView;

    public SecurityCategoryView(Context context) {
        super(context);
    }

    @Override
    public final void initMainViews() {
        super.initMainViews();
        this.mainInfoDescText.setTextAppearance(R.style.DashBoardCategoryMainInfoSecurityStyle);
    }

    @Override
    public final void initProgressBar() {
        this.securityStatusView = (SecurityStatusView) this.findViewById(R.id.rc_security_status_view);
        this.securityStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initSubInfoViews() {
        this.findViewById(R.id.sub_info_desc_layout).setVisibility(View.GONE);
    }

    @Override
    public void setSubInfo(DashboardItem itemData) {
    }

    @Override
    public void setProgress(DashboardItem itemData) {
        // Progress here comes from maxValue, not the priority that the base card uses.
        this.securityStatusView.setView(itemData.maxValue);
    }

}
