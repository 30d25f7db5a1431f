package com.samsung.android.sm.ui.storage;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStore;

import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.storage.UserFileDetailActivity;
import com.samsung.android.sm.viewmodel.DCMCursorViewModel;
import com.samsung.android.sm.viewmodel.DocCursorViewModel;
import com.samsung.android.sm.viewmodel.MusicCursorViewModel;
import com.samsung.android.sm.viewmodel.SmCursorViewModel;
import com.samsung.android.sm.viewmodel.VideoCursorViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The storage screen's detail part: the user's files by category (images, videos, audio,
 * documents) with their sizes; a tap on a category opens its list.
 */
public class StorageDetailFragment extends Fragment {
    private LinearLayout detailList;
    private boolean wideLayout;
    private final ViewModelStore models = new ViewModelStore();
    private final Map<SmCursorViewModel<?>, Intent> categoryLists = new LinkedHashMap<>();

    public static StorageDetailFragment newInstance() {
        return new StorageDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getActivity().getApplication();
        addCategory(new DCMCursorViewModel(app, false), new Intent(app, DCMImageActivity.class));
        addCategory(new VideoCursorViewModel(app, false), userFileList(app, 5));
        addCategory(new MusicCursorViewModel(app, false), userFileList(app, 2));
        addCategory(new DocCursorViewModel(app, false), userFileList(app, 3));
    }

    private void addCategory(SmCursorViewModel<?> model, Intent list) {
        models.put(model.getClass().getName(), model);
        categoryLists.put(model, list);
    }

    private static Intent userFileList(Application app, int userFileType) {
        return new Intent(app, UserFileDetailActivity.class).putExtra("user_file_type", userFileType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailList = new LinearLayout(inflater.getContext());
        detailList.setOrientation(LinearLayout.VERTICAL);
        updateDetail();
        return detailList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        models.clear();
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
        if (detailList == null || getActivity() == null) {
            return;
        }
        detailList.removeAllViews();
        for (Map.Entry<SmCursorViewModel<?>, Intent> category : categoryLists.entrySet()) {
            SmCursorViewModel<?> model = category.getKey();
            View row = LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_2, detailList, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(model.getCategoryName());
            ((TextView) row.findViewById(android.R.id.text2)).setText(model.getSizeText());
            row.setOnClickListener(v -> {
                AnalyticsLogger.sendScreenLog(model.getScreenTitle());
                startActivity(category.getValue());
            });
            detailList.addView(row);
        }
    }
}
