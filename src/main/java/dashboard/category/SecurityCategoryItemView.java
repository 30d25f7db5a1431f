/*
 * A category card variant that replaces the progress bar with a security status view and hides the
 * sub-info row. It overrides the init hooks run by the parent constructor, so securityStatusView
 * is found there, and setProgress passes the info's security status to that view on each bind.
 */
package dashboard.category;

import android.content.Context;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.SecurityStatusView;

import model.CategoryInfo;

public final class SecurityCategoryItemView extends CategoryItemView {

    public SecurityStatusView securityStatusView;

    public SecurityCategoryItemView(Context context) {
        super(context);
    }

    @Override
    public final void initInfoViews() {
        super.initInfoViews();
        mainInfoDescText.setTextAppearance(R.style.DashBoardCategoryMainInfoSecurityStyle);
    }

    @Override
    public final void initProgress() {
        securityStatusView = findViewById(R.id.rc_security_status_view);
        securityStatusView.setVisibility(VISIBLE);
    }

    @Override
    public final void initSubInfoViews() {
        findViewById(R.id.sub_info_desc_layout).setVisibility(GONE);
    }

    @Override
    public void setSubInfo(CategoryInfo info) {
    }

    @Override
    public void setProgress(CategoryInfo info) {
        securityStatusView.setView(info.securityStatus);
    }
}
