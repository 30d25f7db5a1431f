/*
 * Handles two kinds of click. Kind 0 defers a StatusUpdateTask onto the main thread. Any other
 * kind reads a deep sleep switch and either calls setDeepSleep with false or, if restriction is
 * allowed, runs a DeepSleepActionHandler directly or through an info dialog.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.issuehistory.DeepSleepActionHandler;
import app.issuehistory.DeepSleepSwitchHolder;
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.dialog.DeepSleepInfoDialog;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;

    /**
     * kind is the last argument, and each kind expects its own types in the other four.
     */
    public ClickHandler(Object owner, Object secondary, Object tertiary, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                EventBus eventBus = (EventBus) owner;
                TextView textView = (TextView) secondary;
                AppItemViewHolder appItemViewHolder = (AppItemViewHolder) tertiary;
                ImageView imageView = (ImageView) extra;
                // Posted on the main looper with a 170 ms delay instead of running in place,
                // whatever thread the click arrives on.
                new Handler(Looper.getMainLooper()).postDelayed(new StatusUpdateTask(eventBus, textView, appItemViewHolder, imageView, 0), 170);
                break;
            }
            default: {
                DeepSleepSwitchHolder switchHolder = (DeepSleepSwitchHolder) owner;
                AppRestrictUtil appRestrictUtil = (AppRestrictUtil) secondary;
                IssueHistoryItemData itemData = (IssueHistoryItemData) tertiary;
                Context context = (Context) extra;
                boolean isChecked = switchHolder.binding.switchView.isChecked();
                // With the switch unchecked, nothing happens unless
                // canRestrictWithWidgetOrQuickTile allows this package and uid; a checked switch
                // skips that check.
                if (isChecked || ((RestrictionManager) appRestrictUtil).canRestrictWithWidgetOrQuickTile(itemData.packageName, itemData.uid, true)) {
                    if (!isChecked) {
                        DeepSleepActionHandler deepSleepActionHandler = new DeepSleepActionHandler(switchHolder, context, itemData, appRestrictUtil);
                        // Without a fragment manager no dialog can be shown, so the action is
                        // confirmed at once.
                        if (switchHolder.fragmentManager == null) {
                            deepSleepActionHandler.onConfirmed();
                            break;
                        }
                        // The first handler is wrapped in a second one that is passed to
                        // showIfFirstTime.
                        DeepSleepInfoDialog.showIfFirstTime(context, switchHolder.fragmentManager, new DeepSleepActionHandler(switchHolder, context, itemData, deepSleepActionHandler));
                        break;
                    }
                    // Reached only when the switch reads checked.
                    switchHolder.setDeepSleep(context, itemData, appRestrictUtil, false);
                }
                break;
            }
        }
    }
}
