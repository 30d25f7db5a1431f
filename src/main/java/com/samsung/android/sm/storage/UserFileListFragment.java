package com.samsung.android.sm.storage;

import android.os.Environment;

import java.io.File;
import java.util.List;

/** Every user file in the shared storage, for the types without a list of their own. */
public class UserFileListFragment extends UserFileBaseFragment {
    @Override
    protected List<File> loadFiles() {
        return UserFileListView.findFiles(null, Environment.getExternalStorageDirectory());
    }
}
