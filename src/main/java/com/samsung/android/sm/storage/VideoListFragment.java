package com.samsung.android.sm.storage;

import android.os.Environment;

import java.io.File;
import java.util.List;

/** The user's videos: camera and movies folders. */
public class VideoListFragment extends UserFileBaseFragment {
    @Override
    protected List<File> loadFiles() {
        return UserFileListView.findFiles("video/",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
    }
}
