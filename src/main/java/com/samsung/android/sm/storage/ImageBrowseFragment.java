package com.samsung.android.sm.storage;

import android.os.Environment;

import java.io.File;
import java.util.List;

/** The user's images: camera and pictures folders. */
public class ImageBrowseFragment extends UserFileBaseFragment {
    @Override
    protected List<File> loadFiles() {
        return UserFileListView.findFiles("image/",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }
}
