package com.samsung.android.sm.opt.storage;

import android.text.format.Formatter;

import com.samsung.android.sm.opt.score.ScoreListener;
import com.samsung.android.util.SemLog;

/** Hears the end of the junk provider's clean and logs the space and the apps it freed. */
final class JunkCallbackImpl implements ScoreListener {
    private final JunkProvider provider;

    JunkCallbackImpl(JunkProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onCleanFinished(long clearedKb, int appsCleaned) {
        SemLog.i("JunkProvider", "junk clean freed "
                + Formatter.formatShortFileSize(provider.context, clearedKb * 1024) + " of " + appsCleaned + " apps");
    }
}
