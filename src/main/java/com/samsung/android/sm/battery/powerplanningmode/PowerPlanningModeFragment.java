/*
 * Shows a rounded card that, when tapped, opens the power planning screen through an implicit
 * intent. onAttach keeps the context from which onClick later starts the activity, so a click
 * relies on the fragment having been attached.
 */
package com.samsung.android.sm.battery.powerplanningmode;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.util.SemLog;

public class PowerPlanningModeFragment extends Fragment implements View.OnClickListener {
    private static final String POWER_PLANNING_MODE_ACTION = "com.samsung.android.app.powerplanning.SPOWERPLANNING";
    private Context mContext;

    /**
     * Only the action is set, so any activity declaring it can answer.
     */
    private Intent getPowerPlanningModeIntent() {
        Intent intent = new Intent();
        intent.setAction(POWER_PLANNING_MODE_ACTION);
        return intent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onClick(View view) {
        Intent powerPlanningModeIntent = getPowerPlanningModeIntent();
        try {
            this.mContext.startActivity(powerPlanningModeIntent);
        } catch (ActivityNotFoundException e) {
            SemLog.e("PowerPlanningModeFragment", "Unable to start activity : " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_power_planning_mode, viewGroup, false);
        RoundedCornerLinearLayout roundedCornerLinearLayout = (RoundedCornerLinearLayout) inflate.findViewById(R.id.power_planning_mode_layout);
        roundedCornerLinearLayout.setRoundedCorners(15);
        // The whole card is the click target, routed to onClick.
        roundedCornerLinearLayout.setOnClickListener(this);
        return inflate;
    }
}
