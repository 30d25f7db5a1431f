/*
 * Observer with two behaviours, chosen by the mode index given at construction. Mode 0 receives
 * the restriction list: it rebuilds the presenter's list when the screen is in none of ADD, DELETE
 * or SEARCH and was previously NORMAL, and otherwise restores the mode and the checked items. It
 * then resets the saved state and, for activity type 1, may cancel notification 1002. Any other
 * mode receives an emptiness flag, toggles the presenter's forced-empty state and menu, and can
 * announce through TalkBack how many apps were added or deleted.
 */
package app.battery.ui;

import android.content.res.Resources;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import viewmodel.DataObserver;
import app.excepted.ui.ItemFilter;
import notification.NotificationCanceller;
import app.selectlist.SearchMode;
import app.selectlist.SelectListActivity;
import app.widget.util.WidgetUtilsKt;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity;

import java.util.ArrayList;
import java.util.List;

public final class AppRestrictionUpdater implements DataObserver {
    /**
     * 0 selects the list handler in onChanged; every other value selects the emptiness handler.
     */
    public final int mode;
    public final AppRestrictionActivity activity;


    @Override
    public final void onChanged(Object type) {
        switch (mode) {
            case 0:
                List allData = (List) type;
                AppRestrictionActivity host = activity;
                if (allData != null) {
                    // Any non-null list sets isLoaded to false; a null list leaves it unchanged.
                    host.presenter.isLoaded = false;
                }
                if (host.presenter.getMode() != SearchMode.ADD && host.presenter.getMode() != SearchMode.DELETE && host.presenter.getMode() != SearchMode.SEARCH) {
                    // The list is rebuilt only when the previous mode was NORMAL; otherwise the
                    // presenter keeps its current list.
                    if (host.previousMode == SearchMode.NORMAL) {
                        int activityType = host.activityType;

                        // Type 4 shows the list of query type 4 and list type 1; every other type
                        // shows the restricted apps of its own type.
                        ArrayList checkedList = activityType == 4 ? host.restrictionViewModel.getListByType(4, 1) : host.restrictionViewModel.filterRestrictions(activityType);
                        AppRestrictionActivity.updateCheckedItems(host, host.activityType, checkedList);
                        host.presenter.setList(checkedList);
                    }
                } else {
                    // A checked list saved on the host takes priority over the presenter's own, so
                    // that saved selection is what gets restored after the mode change.
                    int[] checkedItems = host.checkedList != null ? host.checkedList : host.presenter.getCheckedList();
                    host.changeMode(host.presenter.getMode());
                    host.presenter.checkItems(checkedItems);
                }
                // Both fields are reset after every list update, so a saved selection is applied
                // at most once.
                host.previousMode = SearchMode.NORMAL;
                host.checkedList = null;
                // The notification is cancelled only when it is currently showing and either there
                // is no list or no item matches ItemFilter(21).
                if (host.activityType == 1 && (allData == null || allData.stream().noneMatch(new ItemFilter(21))) && NotificationCanceller.isNotificationActive(host.self, "SUSPICIOUS_APP_NOTIFICATION", 1002)) {
                    NotificationCanceller.cancelNotification(host.self, 1002);
                }
                break;
            default:
                Boolean isEmpty = (Boolean) type;
                AppRestrictionView viewPresenter = activity.presenter;
                if (viewPresenter != null) {
                    // A null flag counts as not empty.
                    boolean value = Boolean.TRUE.equals(isEmpty);
                    AppRestrictionView view = activity.presenter;
                    boolean t = view.isEmptyForced;
                    SelectListActivity host1 = view.host;
                    // Nothing happens when the flag equals the current forced-empty state, so
                    // repeated values cause no menu updates or announcements.
                    if (value != t) {
                        if (value) {
                            view.isEmptyForced = true;
                            view.updateEmptyState();
                            host1.updateMenu(true);
                        } else {
                            view.isEmptyForced = false;
                            view.updateEmptyState();
                            host1.updateMenu(false);
                            SearchMode searchMode = activity.currentMode;
                            if (searchMode != null) {
                                // unusedInt supplies the count used to pick and fill the plural
                                // string; for example, 2 selects the form for two apps.
                                int itemCount = activity.unusedInt;
                                SearchMode add = SearchMode.ADD;

                                if (searchMode == add || searchMode == SearchMode.DELETE) {
                                    AccessibilityManager accessibilityManager = (AccessibilityManager) activity.self.getSystemService("accessibility");
                                    // The announcement is sent only when accessibility is enabled
                                    // and TalkBack is detected, so other accessibility services
                                    // get no message.
                                    if (accessibilityManager != null && accessibilityManager.isEnabled() && WidgetUtilsKt.isTalkBackEnabled(activity.self)) {
                                        AccessibilityEvent event = AccessibilityEvent.obtain(/* AccessibilityEvent.TYPE_ANNOUNCEMENT */ 16384);
                                        event.getText().clear();

                                        Resources resources = activity.getResources();
                                        // ADD uses the added-apps plural and DELETE uses the
                                        // deleted-apps plural.
                                        int id = add == searchMode ? R.plurals.tts_added_apps_button : R.plurals.tts_deleted_apps_button;
                                        String message = resources.getQuantityString(id, itemCount, new Object[]{
                                                itemCount
                                        });
                                        event.getText().add(message);
                                        event.setPackageName(activity.self.getPackageName());
                                        accessibilityManager.sendAccessibilityEvent(event);
                                    }
                                }
                                // Clearing currentMode means later empty-to-non-empty changes make
                                // no announcement until currentMode is set again.
                                activity.currentMode = null;
                            }
                        }
                    }
                }
                break;
        }
    }

    public AppRestrictionUpdater(AppRestrictionActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
