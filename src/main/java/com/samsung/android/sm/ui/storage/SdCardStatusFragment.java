package com.samsung.android.sm.ui.storage;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The SD card screen's status part: the space in use of the external storage and its total. */
public class SdCardStatusFragment extends Fragment {
    private TextView statusText;

    public static SdCardStatusFragment newInstance() {
        return new SdCardStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        statusText = new TextView(inflater.getContext());
        updateLayout();
        return statusText;
    }

    /** Shows the values again, after the screen's content view was rebuilt. */
    public void updateLayout() {
        if (statusText == null || getActivity() == null) {
            return;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = stat.getTotalBytes();
        long used = total - stat.getAvailableBytes();
        statusText.setText(Formatter.formatFileSize(getActivity(), used) + " / "
                + Formatter.formatFileSize(getActivity(), total));
    }
}
