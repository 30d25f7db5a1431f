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

/** The storage screen's status part: the space in use of the internal storage and its total. */
public class StorageStatusFragment extends Fragment {

    /** Told when the status part has shown new values. */
    public interface StatusCallback {
        void onStatusUpdated();
    }

    private TextView statusText;
    private boolean wideLayout;
    private StatusCallback callback;

    public static StorageStatusFragment newInstance() {
        return new StorageStatusFragment();
    }

    public void setStatusCallback(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        statusText = new TextView(inflater.getContext());
        updateStatus();
        return statusText;
    }

    /** Lays the part out again for the wide or the narrow layout. */
    public void updateLayout(boolean wide) {
        wideLayout = wide;
        updateStatus();
    }

    public boolean isWideLayout() {
        return wideLayout;
    }

    private void updateStatus() {
        if (statusText == null || getActivity() == null) {
            return;
        }
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes();
        long used = total - stat.getAvailableBytes();
        statusText.setText(Formatter.formatFileSize(getActivity(), used) + " / "
                + Formatter.formatFileSize(getActivity(), total));
        if (callback != null) {
            callback.onStatusUpdated();
        }
    }
}
