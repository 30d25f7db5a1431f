package com.samsung.android.sm.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.List;

/**
 * A list of one kind of the user's files, whose checked files the bottom view's item or a key
 * deletes.
 */
public abstract class UserFileBaseFragment extends Fragment {
    private UserFileListView listView;

    /** The files this list shows. */
    protected abstract List<File> loadFiles();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new UserFileListView(inflater.getContext());
        listView.setFiles(loadFiles());
        return listView;
    }

    /** The bottom view's items act on this list: each deletes the checked files. */
    public void setBottomView(BottomNavigationView bottomView) {
        bottomView.setOnItemSelectedListener(item -> {
            deleteSelected();
            return false;
        });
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
