package com.samsung.android.sm.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The body of an app's detail screen: the app's label.
 */
public class MsgDetailFragment extends Fragment {
    private String appTitle;
    private TextView titleView;

    public static MsgDetailFragment newInstance() {
        return new MsgDetailFragment();
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = new TextView(inflater.getContext());
        refreshViews();
        return titleView;
    }

    public void refreshViews() {
        if (titleView != null) {
            titleView.setText(appTitle);
        }
    }
}
