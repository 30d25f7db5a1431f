package com.samsung.android.sm.ui.storage;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.sm.storage.UserFileListView;

/** The user's images (camera and pictures folders), whose checked files can be deleted. */
public class ImageFragment extends Fragment {
    private UserFileListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new UserFileListView(inflater.getContext());
        listView.setFiles(UserFileListView.findFiles("image/",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
        return listView;
    }

    public void selectAll() {
        if (listView != null) {
            listView.selectAll();
        }
    }

    public void deleteSelected() {
        if (listView != null) {
            listView.deleteSelected();
        }
    }
}
