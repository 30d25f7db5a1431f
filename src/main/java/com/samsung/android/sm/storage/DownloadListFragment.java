package com.samsung.android.sm.storage;

import android.os.Environment;

import java.io.File;
import java.util.List;

/** The files in the downloads folder. */
public class DownloadListFragment extends UserFileBaseFragment {
    @Override
    protected List<File> loadFiles() {
        return UserFileListView.findFiles(null,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }
}
