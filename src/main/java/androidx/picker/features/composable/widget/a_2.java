package androidx.picker.features.composable.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import app.battery.usage2.AppUsageAdapter;
import app.dashboard.DashboardFragment;
import app.dashboard.ScoreCategoryView;
import app.dashboard3.DashboardUtils;
import app.ime.InputMethodHelper;
import app.logging2.SALogger;
import app.optimize.MelvoTiaHistoryAdapter;
import app.snackbar.SnackbarHelper;
import app.testmenu.ManageFragment;
import app.valvaren.SelectedAppCallbacks;
import dashboard.CategoryItemView;
import dashboard.model.DashboardItem;

// Shared click and touch listener; the behaviour is selected by {@code a}, the target is {@code b}
// and the item it acts on is {@code c}.
public final class a_2 implements View.OnClickListener, View.OnTouchListener {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object target) {
        this(kind, target, null);
    }

    public a_2(int kind, Object target, Object item) {
        this.a = kind;
        this.b = target;
        this.c = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Kind 4: a touch on the test menu's list hides the keyboard and still reaches the view.
        InputMethodHelper.hideKeyboard(((ManageFragment) this.b).getContext(), v);
        return false;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.b;
        Object item = this.c;
        switch (this.a) {
            case 5:
                // The care report action view handles its tap as the menu item itself.
                ((DashboardFragment) obj).mMenuProvider.onMenuItemSelected((MenuItem) item);
                return;
            case 6:
                ((SelectedAppCallbacks) obj).onAppRemoved((AppData) item);
                return;
            case 10: {
                CategoryItemView view = (CategoryItemView) obj;
                ScoreCategoryView scoreCategoryView = (ScoreCategoryView) view.host.delegate;
                app.dashboard5.DashboardItem entry = scoreCategoryView.viewModel.items.get(((DashboardItem) item).id);
                if (entry != null) {
                    DashboardUtils.showSuggestionSnackbar(scoreCategoryView.context, entry);
                }
                return;
            }
            case 14: {
                MelvoTiaHistoryAdapter adapter = (MelvoTiaHistoryAdapter) obj;
                AppIssueHistoryData data = (AppIssueHistoryData) item;
                Context context = adapter.context;
                SALogger.insertEventLogWithDetail(context.getString(R.string.screenID_CareReportIssue), context.getString(R.string.eventID_AppIssueHistory_Item), data.packageName);
                Intent intent = new Intent("com.samsung.android.sm.ACTION_OPEN_ISSUE_HISTORY");
                intent.setPackage(context.getPackageName());
                intent.putExtra("app_issue_history_item_detail_data", data);
                intent.putExtra("app_issue_history_type_item_detail_data", adapter.reportType);
                try {
                    adapter.clickListener.a(intent);
                } catch (Exception e) {
                    com.samsung.android.rubin.sdk.module.fence.a_2.s(e, new StringBuilder("mAppDetailLauncher launch err : "), "AppIssueHistoryAdapter");
                }
                return;
            }
            case 15:
                // The snackbar's action runs first; the snackbar is dismissed after it (event 1:
                // action).
                ((View.OnClickListener) item).onClick(v);
                ((SnackbarHelper) obj).dispatchDismiss(1);
                return;
            case 18:
                DashboardUtils.startActivitySafely((Context) obj, (Intent) item);
                return;
            case 19: {
                AppUsageAdapter adapter = (AppUsageAdapter) obj;
                AppUsageEntity entity = (AppUsageEntity) item;
                Context context = adapter.context;
                SALogger.insertEventLogWithDetail(context.getString(R.string.screenID_BatteryUsageGraph), context.getString(R.string.eventID_BatteryGraph_ApplicationUsage), entity.getPkgUid().packageName);
                Intent intent = new Intent(context, AppUsageDetailActivity.class);
                intent.putExtra("LIST_TYPE", adapter.selectionMode);
                intent.putExtra("DATE_INFO", adapter.calendar);
                intent.putExtra("USAGE_ENTITY", entity);
                context.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
