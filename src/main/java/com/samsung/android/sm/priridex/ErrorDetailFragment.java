package com.samsung.android.sm.priridex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import priridex.PririDexDetailFragment;
import priridex.PririDexEvent;

/**
 * The power share detail page as the notification generation's detail screen names it: the built
 * detail fragment, showing the error that a notification's event id (its "message" extra) names.
 */
public class ErrorDetailFragment extends PririDexDetailFragment {

    public static ErrorDetailFragment newInstance() {
        return new ErrorDetailFragment();
    }

    /** Shows the error of the power share event whose id is txEvent; an unknown id shows none. */
    public void showError(int txEvent) {
        setErrorStatus(PririDexEvent.fromId(txEvent));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A launch from the error notification shows its error once; the intent is then replaced
        // so a recreation does not show it again.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null && "com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_NOTIFICATION".equals(intent.getAction())) {
                showError(intent.getIntExtra("message", -1));
                getActivity().setIntent(new Intent());
            }
        }
    }
}
