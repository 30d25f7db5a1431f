/*
 * Runs a dashboard item's refresh on a worker thread and then clears the item's initTask, so a
 * later cancelInitTask has nothing left to cancel. owner must be set before the task executes,
 * because doInBackground reads the item from it.
 */
package app.dashboard5;

import android.os.AsyncTask;
import android.util.Log;

import app.powermode.TaggedHandler;

public final class ItemInitTask extends AsyncTask<Void, Void, Void> {
    public TaggedHandler owner;

    public ItemInitTask() {
    }

    @Override
    public final Void doInBackground(Void... params) {
        DashboardItem item = (DashboardItem) this.owner.value;
        Log.i("DashBoard.CategoryLiveData", "start live data init task for type : " + item.itemState.id);
        item.refresh();
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        ((DashboardItem) this.owner.value).initTask = null;
    }
}
