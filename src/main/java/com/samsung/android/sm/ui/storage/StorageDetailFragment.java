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

/** The storage screen's detail part: the space still free on the internal storage. */
public class StorageDetailFragment extends Fragment {
    private TextView detailText;
    private boolean wideLayout;

    public static StorageDetailFragment newInstance() {
        return new StorageDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailText = new TextView(inflater.getContext());
        updateDetail();
        return detailText;
    }

    /** Lays the part out again for the wide or the narrow layout. */
    public void updateLayout(boolean wide) {
        wideLayout = wide;
        updateDetail();
    }

    public boolean isWideLayout() {
        return wideLayout;
    }

    private void updateDetail() {
        if (detailText == null || getActivity() == null) {
            return;
        }
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        detailText.setText(Formatter.formatFileSize(getActivity(), stat.getAvailableBytes()));
    }
}
