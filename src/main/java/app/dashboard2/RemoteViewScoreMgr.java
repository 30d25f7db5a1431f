/*
 * Tracks scores for remote views: scoreMgr holds the overall ScoreResult, and scoreByCategory
 * holds one b0_2 per primary item id, built from an OptData of that type. The start and stop
 * callbacks hand scoreMgr a new ScoreResult of type 3 or 2 carrying the callback's int. The add,
 * remove and update callbacks all go through updateScore.
 */
package app.dashboard2;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import app.score.ScoreStateListener;
import app.score.OptDataListener;
import app.qualerel.QualeRel;

import com.samsung.android.rubin.sdk.module.fence.a_2;
import com.samsung.android.sm.score.data.OptData;

import dashboard.model.ItemIdLists;

import java.util.Iterator;

import v3.b0_2;

public final class RemoteViewScoreMgr implements OptDataListener, ScoreStateListener {
    public final QualeRel fixManager;
    public final b0_2 scoreMgr = new b0_2();
    public final SparseArray scoreByCategory = new SparseArray();

    public RemoteViewScoreMgr(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        // The overall state starts as ScoreResult(1, 0), the result type whose hashCode name is
        // NONE.
        this.scoreMgr.k(new ScoreResult(1, 0));
        this.fixManager = QualeRel.h(applicationContext);
        final Iterator<Integer> it = ItemIdLists.primaryItemIds.iterator();
        while (it.hasNext()) {
            final int type = it.next();
            this.scoreByCategory.put(type, new b0_2(new OptData(type)));
        }
    }

    public final void updateScore(final OptData ignore) {
        final int type = ignore.type;
        final SparseArray scoreByCategory = this.scoreByCategory;
        // Only types created in the constructor have an entry, and all other types are dropped.
        // The raw SparseArray needs the cast back to b0_2.
        if (scoreByCategory.get(type) != null) {
            ((b0_2) scoreByCategory.get(ignore.type)).i(ignore);
        }
    }

    @Override
    public final void onOptAdded(final OptData optData) {
        Log.d("RemoteViewScoreMgr", "onAutoFix : " + optData.type);
        this.updateScore(optData);
    }

    @Override
    public final void onOptStarted(final int n) {
        Log.i("RemoteViewScoreMgr", "onAutoFixCompleted.");
        this.scoreMgr.i(new ScoreResult(3, n));
    }

    @Override
    public final void onOptStopped(final int n) {
        a_2.p(n, "scan complete received : ", "RemoteViewScoreMgr");
        this.scoreMgr.i(new ScoreResult(2, n));
    }

    @Override
    public final void onOptRemoved(final OptData optData) {
        Log.d("RemoteViewScoreMgr", "onScan : " + optData.type);
        this.updateScore(optData);
    }

    @Override
    public final void onOptUpdated(final OptData optData) {
        Log.i("RemoteViewScoreMgr", "onManualFix : " + optData.type);
        this.updateScore(optData);
    }
}
