package com.samsung.android.sm.opt.storage;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.samsung.android.sm.data.OptData;
import com.samsung.android.sm.opt.score.ScoreListener;
import com.samsung.android.sm.opt.storage.cleaner.ResidualFileRemover;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds junk through the junk SDK's clear module and cleans what the last scan found; the SDK is
 * set not to delete (use_sdk_delete 0), so the files are removed here. result holds the last scan
 * or clean (its type as the mode, its start and end time); the status is how many junk items it
 * left.
 */
public class JunkScanner {
    private final Context context;
    private final boolean reportClean;
    private final ScoreListener listener;
    private final String packageName;
    private List<TrashInfo> items = new ArrayList<>();
    public OptData result;

    /**
     * reportClean: the listener hears what each clean freed; packageName: the one app to scan, or
     * null for every app.
     */
    public JunkScanner(Context context, boolean reportClean, ScoreListener listener, String packageName) {
        this.context = context;
        this.reportClean = reportClean;
        this.listener = listener;
        this.packageName = packageName;
    }

    /** Updates the SDK's junk data (the type says why); the SDK's result, 1 or 3 on success. */
    public int update(String type) {
        SemLog.d("JunkScanner", "update : " + type);
        return ClearSDKUtils.getUpdateImpl(context).doUpdate();
    }

    public void scan(int type) {
        OptData data = start(type);
        items = find();
        finish(data);
    }

    /** Removes the files of the junk the last scan found, then looks again for what is left. */
    public void clean(int type) {
        OptData data = start(type);
        ResidualFileRemover remover = new ResidualFileRemover(context);
        long before = size();
        int apps = items.size();
        for (TrashInfo info : items) {
            File[] files = new File(info.path).listFiles();
            if (files != null) {
                for (File file : files) {
                    remover.remove(file);
                }
            }
        }
        items = find();
        finish(data);
        if (reportClean) {
            listener.onCleanFinished((before - size()) / 1024, apps - items.size());
        }
    }

    public int getStatus() {
        return items.size();
    }

    private List<TrashInfo> find() {
        List<TrashInfo> found = new ArrayList<>();
        for (TrashInfo info : ClearSDKUtils.getClearModulel(context).scan()) {
            if (packageName == null || packageName.equals(info.packageName)) {
                found.add(info);
            }
        }
        return found;
    }

    private long size() {
        long size = 0;
        for (TrashInfo info : items) {
            size += info.size;
        }
        return size;
    }

    private static OptData start(int type) {
        OptData data = new OptData();
        data.setMode(type);
        data.setStartTime(System.currentTimeMillis());
        return data;
    }

    private void finish(OptData data) {
        data.setEndTime(System.currentTimeMillis());
        result = data;
    }
}
