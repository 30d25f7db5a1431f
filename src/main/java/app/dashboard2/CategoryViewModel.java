/*
 * Builds one DashboardItem per id in ItemIdLists.levelIds, each with the application context, and
 * passes this viewmodel to fixManager.a as an OptDataListener. Every OptData callback takes the
 * same path: the static categoryByType table maps the data's type to a category id, and the item
 * under that id gets updateSummary. n hands the viewmodel to fixManager.i.
 */
package app.dashboard2;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import app.qualerel.QualeRel;
import app.score.OptDataListener;

import com.samsung.android.sm.score.data.OptData;

import dashboard.model.ItemIdLists;

import java.util.Iterator;

import app.dashboard5.MelvoTiaDashboardItem;
import app.dashboard5.BatteryDashboardItem;
import app.dashboard5.DashboardItem;
import app.dashboard5.DiagnosticsCategory;
import app.dashboard5.MemoryCategory;
import app.dashboard5.PerformanceCategory;
import app.dashboard5.PritaRenCategory;
import app.dashboard5.SecurityCategory;
import app.dashboard5.SoftwareUpdateCategory;
import app.dashboard5.StorageCategory;
import app.dashboard5.UdsDashboardCategory;

public class CategoryViewModel extends v3.a_2 implements OptDataListener {
    /**
     * Filled once in the static block and shared by every instance. Several opt types can map to
     * one category; for example, 1110, 1210, 1310 and 1410 all map to 1.
     */
    public static final SparseIntArray categoryByType = new SparseIntArray();
    public final SparseArray<DashboardItem> categories;
    /** The same categories by id, under the names the category views read them by. */
    public final SparseArray<DashboardItem> itemsById;
    public final SparseArray<DashboardItem> items;
    public final QualeRel fixManager;

    static {
        categoryByType.put(910, 3);
        categoryByType.put(2210, 3);
        categoryByType.put(3210, 4);
        categoryByType.put(3110, 4);
        categoryByType.put(1110, 1);
        categoryByType.put(1210, 1);
        categoryByType.put(1310, 1);
        categoryByType.put(1410, 1);
        categoryByType.put(5110, 2);
    }

    public CategoryViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        this.fixManager = QualeRel.h(application);
        this.fixManager.a(this, null);
        this.categories = new SparseArray<>();
        // itemsById and items alias categories, so a put through any of the three names shows
        // under all of them.
        this.itemsById = this.categories;
        this.items = this.categories;
        Iterator<Integer> it = ItemIdLists.levelIds.iterator();
        while (it.hasNext()) {
            int id = it.next();
            // Ids without a case are logged and still put with a null item, so
            // updateCategoryStatus later finds null for them and logs a warning instead of
            // updating.
            DashboardItem item = null;
            switch (id) {
                case 1:
                    item = new BatteryDashboardItem(context);
                    break;
                case 2:
                    item = new StorageCategory(context);
                    break;
                case 3:
                    item = new MemoryCategory(context);
                    break;
                case 4:
                    item = new SecurityCategory(context);
                    break;
                case 5:
                    item = new UdsDashboardCategory(context);
                    break;
                case 6:
                    item = new PerformanceCategory(context);
                    break;
                case 7:
                    item = new MelvoTiaDashboardItem(context);
                    break;
                case 8:
                    item = new SoftwareUpdateCategory(context);
                    break;
                case 9:
                    item = new DiagnosticsCategory(context);
                    break;
                case 10:
                    item = new PritaRenCategory(context);
                    break;
                default:
                    Log.w("DashBoard.CategoryFactory", id + " is undefined as category type");
                    break;
            }
            this.categories.put(id, item);
        }
    }

    @Override
    public final void onOptRemoved(OptData data) {
        updateCategoryStatus(data);
    }

    @Override
    public final void onOptAdded(OptData data) {
        updateCategoryStatus(data);
    }

    @Override
    public final void onOptUpdated(OptData data) {
        updateCategoryStatus(data);
    }

    public final void updateCategoryStatus(OptData data) {
        // Types missing from categoryByType return -1 and are ignored silently. For example, type
        // 3110 maps to 4, the SecurityCategory built for level id 4, which gets
        // updateSummary(data). A mapped category that is absent or null only produces a warning
        // with the list size.
        int categoryType = categoryByType.get(data.type, -1);
        if (categoryType != -1) {
            DashboardItem categoryDashboardItem = this.categories.get(categoryType, null);
            if (categoryDashboardItem != null) {
                categoryDashboardItem.updateSummary(data);
            } else {
                Log.w("DashBoard.CategoryViewModel", "fail to updateIconStatus for " + categoryType + "(iconType) in list(" + this.categories.size() + ")");
            }
        }
    }

    @Override
    public final void n() {
        this.fixManager.i(this, null);
    }
}
