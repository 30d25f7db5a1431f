package com.samsung.android.sm.opt.memory.repository;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.samsung.android.sm.data.AppData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.provider.contract.ValvaRenColumns;

/**
 * The apps excepted from memory cleaning, kept in the provider's ValvaRen table (package_name, uid). The list is
 * read off the main thread and posted to the LiveData; adding or removing apps writes the table and reloads it.
 */
public class ExceptedAppsRepository {
    private final Application application;
    private final MutableLiveData<List<AppData>> liveData = new MutableLiveData<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ExceptedAppsRepository(Application application) {
        this.application = application;
        reload();
    }

    public LiveData<List<AppData>> getLiveData() {
        return liveData;
    }

    /** The excepted apps as the table holds them now; every exception type reads the one ValvaRen table. */
    public List<AppData> getApps(int exceptionType) {
        ArrayList<AppData> apps = new ArrayList<>();
        ContentResolver resolver = application.getContentResolver();
        try (Cursor cursor = resolver.query(ValvaRenColumns.CONTENT_URI, new String[]{"package_name", "uid"},
                null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    apps.add(new AppData(cursor.getString(0), cursor.getInt(1)));
                }
            }
        }
        return apps;
    }

    public void addApps(List<AppData> apps) {
        executor.execute(() -> {
            ContentResolver resolver = application.getContentResolver();
            for (AppData app : apps) {
                ContentValues values = new ContentValues();
                values.put("package_name", app.getPackageName());
                values.put("uid", app.getUid());
                resolver.insert(ValvaRenColumns.CONTENT_URI, values);
            }
            liveData.postValue(getApps(0));
        });
    }

    public void removeApps(List<AppData> apps) {
        executor.execute(() -> {
            ContentResolver resolver = application.getContentResolver();
            for (AppData app : apps) {
                resolver.delete(ValvaRenColumns.CONTENT_URI, "package_name=? AND uid=?",
                        new String[]{app.getPackageName(), String.valueOf(app.getUid())});
            }
            liveData.postValue(getApps(0));
        });
    }

    public void reload() {
        executor.execute(() -> liveData.postValue(getApps(0)));
    }
}
