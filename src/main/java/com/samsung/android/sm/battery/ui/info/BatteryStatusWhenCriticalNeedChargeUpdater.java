/*
 * Draws the battery circle for one phase chosen by the factory. The percent text shows and the
 * charging icon hides. The top line shows a fixed string and the middle line hides. The bottom
 * line shows the remaining time, formatted by the inherited setSpannableTimeText.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.data.entity.BatteryInfoEntity;
import com.samsung.android.sm.common.CommonUtils;

public class BatteryStatusWhenCriticalNeedChargeUpdater extends BatteryStatusUpdater {
    private Context mContext;

    protected BatteryStatusWhenCriticalNeedChargeUpdater(Context context){
        mContext = context;
    }

    @Override
    protected void updateGUIByBatteryStatus(BatteryInfoViewContainer batteryViewHolder) {
        // The entity is used without a null check; BatteryInfoView only stores non-null entities
        // in the container.
        BatteryInfoEntity batteryInfo = batteryViewHolder.getBatteryInfo();

        batteryViewHolder.getBatteryPercentInCircleTv().setVisibility(View.VISIBLE);
        batteryViewHolder.getChargingIconIv().setVisibility(View.GONE);

        String topString = mContext.getString(R.string.battery_circle_container_top_description);
        batteryViewHolder.getTopDescriptionTv().setText(topString);
        batteryViewHolder.getTopDescriptionTv().setVisibility(View.VISIBLE);
        batteryViewHolder.getMiddleDescriptionTv().setVisibility(View.GONE);

        batteryViewHolder.getBottomDescriptionTv().setVisibility(View.VISIBLE);
        setSpannableTimeText(mContext, batteryViewHolder.getBottomDescriptionTv(), batteryInfo.getRemainingTime(), batteryInfo.getTimeFormat());
        // getDimension returns pixels as a float and the cast drops the fraction, so 12.7 becomes
        // 12.
        CommonUtils.setMarginTop(batteryViewHolder.getBottomDescriptionTv(), (int)mContext.getResources().getDimension(R.dimen.battery_fragment_description_text_margin_top));
    }
}
