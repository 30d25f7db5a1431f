package app.dashboard5;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import dashboardmodel.DashboardItemData;
import app.powermode.TaggedHandler;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;

public abstract class DashboardItem extends DashboardEntry {
    public Context context;
    public ItemInitTask initTask;
    public final TaggedHandler initListener = new TaggedHandler(23, this);
    public final DashboardItemData itemState;
    public final String screenId;

    public abstract Intent createIntent();
    public abstract boolean canOpenDetail();

    public abstract void initState();

    public abstract void resetScore();

    public abstract void updateSummary(OptData data);

    public DashboardItem(Context context) {
        this.itemState = new DashboardItemData();
        this.item = this.itemState;
        this.info = this.itemState;
        this.context = context;
        this.screenId = context.getResources().getString(R.string.screenID_ScoreBoard);
        // Defaults are set before initState so that a subclass can override them.
        this.itemState.actionLabel = null;
        this.itemState.setFlags(0);
        // Runs before subclass field initializers, so initState and resetScore may use only
        // context, itemState and screenId.
        initState();
        resetScore();
        // k receives the item only after both hooks have filled it.
        k(this.itemState);
    }

    /** Becoming active (the first observer) starts the item under the name its categories use. */
    @Override
    public void g() {
        start();
    }

    /** The item is shown: its state is loaded again. Categories add their own listeners. */
    public void start() {
        // Cancels any earlier init task so that at most one is tracked.
        cancelInitTask();
        this.initTask = new ItemInitTask();
        this.initTask.owner = this.initListener;
        this.initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /** Becoming inactive (no observer left) stops the item under the name its categories use. */
    @Override
    public void h() {
        cancelInitTask();
        stop();
    }

    /** The item is no longer shown: categories remove their own listeners. */
    public void stop() {
    }

    /**
     * Cancel failures are logged and swallowed. In that case the field keeps the old task, because
     * it is cleared only when cancel returns normally.
     */
    public final void cancelInitTask() {
        try {
            if (this.initTask != null) {
                this.initTask.cancel(true);
                this.initTask = null;
            }
        } catch (Exception e) {
            Log.w("DashBoard.CategoryLiveData", "cancel task error. " + e.getMessage());
        }
    }

    public String getSummary() {
        return null;
    }

    public void refresh() {
    }

    public boolean isAvailable(Context context) {
        return false;
    }

    public boolean hasDetail() {
        return false;
    }

    public Intent getDetailIntent() {
        return null;
    }

    public void onResume() {
    }

    public boolean handleIntent(Intent intent) {
        return false;
    }
}
