/*
 * Carries the circle layout, the three description texts, the percent text, the charging icon and
 * the battery entity as one object, so a status updater takes a single argument. BatteryInfoView
 * fills it through setView before each redraw, and the updaters read it through the
 * package-private getters.
 */
package com.samsung.android.sm.battery.ui.info;

import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.battery.data.entity.BatteryInfoEntity;
import com.samsung.android.sm.visualeffect.circle.CircleLayout;

public class BatteryInfoViewContainer {
    private TextView mTopDescriptionTv;
    private TextView mMiddleDescriptionTv;
    private TextView mBottomDescriptionTv;
    private TextView mBatteryPercentInCircleTv;
    private CircleLayout mCircleContainer;
    private ImageView mChargingIconIv;
    private BatteryInfoEntity mBatteryInfo;

    /**
     * Replaces all seven references at once with the arguments as given, with no null checks. The
     * getters return whatever the latest call stored, and null before the first call.
     */
    public void setView(CircleLayout circleLayout, TextView topDescriptionTv, TextView middleDescriptionTv, TextView bottomDescriptionTv,
                                TextView batteryPercentInCircleTv, ImageView chargingIconIv, BatteryInfoEntity batteryInfo) {
        mCircleContainer = circleLayout;
        mTopDescriptionTv = topDescriptionTv;
        mMiddleDescriptionTv = middleDescriptionTv;
        mBottomDescriptionTv = bottomDescriptionTv;
        mBatteryPercentInCircleTv = batteryPercentInCircleTv;
        mChargingIconIv = chargingIconIv;
        mBatteryInfo = batteryInfo;
    }

    CircleLayout getCircleContainer() {
        return mCircleContainer;
    }

    TextView getTopDescriptionTv() {
        return mTopDescriptionTv;
    }

    TextView getMiddleDescriptionTv() {
        return mMiddleDescriptionTv;
    }

    TextView getBottomDescriptionTv() {
        return mBottomDescriptionTv;
    }

    ImageView getChargingIconIv() {
        return mChargingIconIv;
    }

    BatteryInfoEntity getBatteryInfo() {
        return mBatteryInfo;
    }

    TextView getBatteryPercentInCircleTv() {
        return mBatteryPercentInCircleTv;
    }
}
