/*
 * Keeps references to the widgets of the battery info layout and redraws them from a
 * BatteryInfoEntity. Although it extends ViewGroup, it lays out nothing itself. initAllView finds
 * the widgets in a parent inflated elsewhere and must run before any update. Each update copies
 * the widgets and entity into a BatteryInfoViewContainer and asks BatteryUpdaterByPhaseFactory for
 * the updater of the entity's battery phase. That updater then draws using the anomaly flag, which
 * must be set before the update it should affect.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.data.entity.BatteryInfoEntity;
import com.samsung.android.sm.visualeffect.circle.CircleLayout;
import com.samsung.android.util.SemLog;

public class BatteryInfoView extends ViewGroup implements View.OnClickListener{
    private static final String TAG = "BatteryInfoView";
    /**
     * Used to build the factory and passed to the updater on every redraw.
     */
    Context mContext;

    private TextView mTopDescriptionTv;
    private TextView mMiddleDescriptionTv;
    private TextView mBottomDescriptionTv;
    private TextView mBatteryPercentInCircleTv;
    private CircleLayout mCircleContainer;
    private ImageView mChargingIconIv;

    /**
     * The last non-null entity received; the no-argument update redraws from it.
     */
    private BatteryInfoEntity mBatteryInfo;
    private int mBatteryPhase;
    private BatteryInfoViewContainer mBatteryInfoContainer;
    private boolean mIsAnomalyState = false;

    public BatteryInfoView(Context context) {
        super(context);

        mContext = context;
        mBatteryInfoContainer = new BatteryInfoViewContainer();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void initAllView(ViewGroup parent) {
        mCircleContainer = parent.findViewById(R.id.circle_container);
        mBatteryPercentInCircleTv = parent.findViewById(R.id.battery_percent_in_circle);
        mTopDescriptionTv = parent.findViewById(R.id.detail_text_first_tv);
        mMiddleDescriptionTv = parent.findViewById(R.id.detail_text_third_tv);
        mBottomDescriptionTv = parent.findViewById(R.id.detail_text_second_tv);
        mChargingIconIv = parent.findViewById(R.id.charging_icon_in_circle);

        mCircleContainer.setCircle();

        final Button batteryUsageButton = parent.findViewById(R.id.button_battery_usage);
        batteryUsageButton.setOnClickListener(new BatteryUsageClickListener(this));
    }

    public void setAnomalyStatusFlag(boolean isWarning) {
        mIsAnomalyState = isWarning;
    }

    public void updateBatteryInfoView(BatteryInfoEntity batteryInfo) {

        SemLog.d(TAG, "mIsAnomalyState : " + mIsAnomalyState);

        // A null entity is only logged. The screen keeps what it showed, and the stored entity is
        // not cleared.
        if (batteryInfo == null) {
            SemLog.v(TAG, "batteryInfo is null");
        } else {
            mBatteryInfo = batteryInfo;
            mBatteryPhase = mBatteryInfo.getBatteryPhase();
            Log.v(TAG, "updateBatteryInfoView - BatteryPhase : " + mBatteryPhase);

            mBatteryInfoContainer.setView(mCircleContainer, mTopDescriptionTv, mMiddleDescriptionTv, mBottomDescriptionTv, mBatteryPercentInCircleTv, mChargingIconIv, mBatteryInfo);
            // A new factory and updater are made on every call, so the phase is read again each
            // time; a phase change between two updates switches updaters.
            BatteryUpdaterByPhaseFactory factory = new BatteryUpdaterByPhaseFactory(mContext);
            BatteryStatusUpdater batteryStatusUpdater = factory.getBatteryStatusUpdater(mBatteryPhase);
            batteryStatusUpdater.updateGUI(mContext, mBatteryInfoContainer, mIsAnomalyState);
        }
    }

    public void updateBatteryInfoView() {
        if (mBatteryInfo == null) {
            SemLog.v(TAG, "batteryInfo is null");
        } else {
            // Redraws with the stored entity, for example after setAnomalyStatusFlag changes the
            // flag without new data.
            updateBatteryInfoView(mBatteryInfo);
        }
    }

    @Override
    public void onClick(View v) {

    }

}
