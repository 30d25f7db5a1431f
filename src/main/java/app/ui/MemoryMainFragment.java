package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ram.ui.RamActivity2;

/**
 * The memory screen's main page (tag "RamMainFragment" in RamActivity2). It logs the first
 * scroll down once per showing, keeps the request id its activity hands it, and turns a
 * "memory optimize" intent into the clean page.
 */
public class MemoryMainFragment extends Fragment {
    public boolean mIsScrollLogging;
    public Resources mResources;
    public String mScreenID;
    public int requestId = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mResources = context.getResources();
        mScreenID = mResources.getString(R.string.screenID_MemoryMain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ram_fragment2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsScrollLogging = true;
    }

    public void handleOptimizeIntent(Intent intent) {
        if (getActivity() instanceof RamActivity2) {
            ((RamActivity2) getActivity()).applyBundle(intent.getExtras(), "RamCleanFragment");
        }
    }

    /** The fragment's content view: the root view its layout inflated, or null before it has one. */
    public View getContentView() {
        return getView();
    }
}
