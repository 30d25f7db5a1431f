/*
 * Binds one app row in the excluded-apps list and handles its taps. bindItem maps the adapter
 * position past the header rows into the app list. It shows the icon, the label (highlighted when
 * a search query is set) and the checkbox, and attaches click listeners that capture that list and
 * index. The listeners call back into handleClick and toggleChecked, which flip the app's hidden
 * flag and report the change.
 */
package app.valvaren;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import app.logging2.SALogger;
import app.util.AppIconCache;
import app.util.PkgUtils;
import app.util.SearchHighlightUtils;
import app.util.SmUtils;

public final class AppViewHolder extends BaseViewHolder {
    public RoundedCornerRelativeLayout roundedLayout;
    public TextView titleView;
    public ImageView iconView;
    public TextView summaryView;
    public CheckBox checkBox;

    /**
     * Does nothing when the checkbox is not bound, the callback or list is null, or the position
     * is out of range. Otherwise it flips hidden, mirrors it on the checkbox and passes the app
     * and position to onAppAction.
     */
    public final void toggleChecked(SelectedAppCallbacks selectedAppCallbacks, List list, int position) {
        CompoundButton checkBox = this.checkBox;
        if (checkBox == null || selectedAppCallbacks == null || list == null || position < 0 || position >= list.size()) {
            return;
        }

        AppData appData = (AppData) list.get(position);
        boolean newHidden = !appData.hidden;
        checkBox.setChecked(newHidden);
        appData.hidden = newHidden;
        selectedAppCallbacks.onAppAction(appData, position);
    }

    public static void handleClick(AppViewHolder holder, int type, AppData appData, Context context, SelectedAppCallbacks selectedAppCallbacks, List list, int position) {
        String packageName = appData.packageName;
        // Types 2000 and 2001 log an analytics event and then open the app's details through a
        // context for the app's uid; when PkgUtils has no context for that uid, nothing opens.
        // Type 2002 toggles the selection instead, and any other type only logs an error.
        if (type == 2000 || type == 2001) {
            int uid = appData.uid;
            PkgUid pkgUid = new PkgUid(packageName, uid);
            SALogger.insertEventLogWithDetail(context.getResources().getString(R.string.screenID_Memory_ExcludeAppsMain), context.getString(R.string.eventID_MemoryExcludeAppsMain_AppDetail), packageName);
            PkgUtils pkgUtils = new PkgUtils(context);
            pkgUtils.ensureContext(uid, packageName);
            Context context2 = pkgUtils.getContexts().get(uid);
            if (context2 != null) {
                SmUtils.startAppDetails(context2, pkgUid);
                return;
            }
            return;
        }
        if (type != 2002) {
            SemLog.e("TAG", "Click Type Error");
        } else {
            holder.toggleChecked(selectedAppCallbacks, list, position);
        }
    }

    @Override
    public final void bindItem(Context context, AppIconCache iconCache, int position, ArrayList items, List list, int type, String searchQuery, SelectedAppCallbacks selectedAppCallbacks) {
        RoundedCornerRelativeLayout rcrl = this.roundedLayout;
        CheckBox checkBox = this.checkBox;
        TextView textView = this.titleView;
        View view = this.a_3;
        view.requestLayout();

        // Header rows come first, so the header count is subtracted: with two headers, adapter
        // position 2 is app index 0.
        int index = position - list.size();
        AppData appData = (AppData) items.get(index);
        if (appData == null) {
            return;
        }
        // Only the first app row gets corner setting 3; every later row gets 0.
        if (index == 0) {
            rcrl.setRoundedCorners(3);
        } else {
            rcrl.setRoundedCorners(0);
        }

        // Rows without a package name clear the icon, text and listeners and stop here.
        if (appData.packageName == null) {
            this.iconView.setImageDrawable(null);
            textView.setText(null);
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            return;
        }

        PkgUid p = appData.getPkgUid();
        ImageView iv = this.iconView;
        iconCache.loadIcon(p, iv, true);
        this.summaryView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(searchQuery)) {
            textView.setText(SearchHighlightUtils.highlightText(textView, appData.label, searchQuery, context.getResources().getColor(R.color.winset_description_web_link_textview_text_color_on_content_bg_theme, null)));
        } else {
            textView.setText(appData.label);
        }

        // jumpDrawablesToCurrentState skips the checkbox animation, so a recycled row shows its
        // state at once instead of animating from the previous row's state.
        checkBox.setChecked(appData.hidden);
        checkBox.jumpDrawablesToCurrentState();
        // Only type 2002 shows the checkbox. The box then takes the label as its description and
        // the title is hidden from accessibility, so the row is read once. Other types uncheck and
        // hide the box.
        if (type == 2002) {
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setContentDescription(textView.getText());
        } else {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // The divider is hidden under the last app row only.
        boolean isLastInList = index == items.size() - 1;
        view.findViewById(R.id.divider_line).setVisibility(isLastInList ? View.GONE : View.VISIBLE);

        view.setOnClickListener(new ItemClickListener(this, type, appData, context, selectedAppCallbacks, items, index));
        // Type 2002 rows are not long-clickable; other types get a long-click listener.
        if (type == 2002) {
            view.setLongClickable(false);
            return;
        }

        view.setOnLongClickListener(new ItemLongClickListener(this, type, selectedAppCallbacks, items, index));
    }

    public AppViewHolder(View view) {
        super(view);
    }
}
