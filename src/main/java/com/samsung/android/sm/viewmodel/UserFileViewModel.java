/*
 * A ViewModel over UserFileRepository. The file type, the file details and the loads are each
 * forwarded to the repository created in the constructor.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.samsung.android.sm.opt.userfile.UserFileRepository;
import com.samsung.android.sm.opt.userfile.UserFileResult;
import com.samsung.android.util.SemLog;

public class UserFileViewModel extends AndroidViewModel {
    private final UserFileRepository fileMonitor;

    public UserFileViewModel(Application application) {
        super(application);
        this.fileMonitor = new UserFileRepository(application);
    }

    public void setFileType(int type) {
        this.fileMonitor.setFileType(type);
    }

    /**
     * Starts a load, from the database when loadFromDb is true, and returns the repository's
     * LiveData for the caller to observe.
     */
    public LiveData<UserFileResult> loadFiles(boolean loadFromDb) {
        SemLog.d("UserFileViewModel", "load");
        this.fileMonitor.load(loadFromDb);
        return this.fileMonitor.getLiveData();
    }

    /**
     * All four values are passed to the repository as strings, unchanged.
     */
    public void setFileInfo(String filePath, String mediaCategory, String isHidden, String isResLarge) {
        this.fileMonitor.setFileInfo(filePath, mediaCategory, isHidden, isResLarge);
    }
}
