/*
 * Binds one row of the excepted-apps list and handles taps on it. bind fills in the icon, the
 * label (highlighted when there is a search query), the checkbox and the divider. It then installs
 * click and long-click listeners that capture the current view mode and list index. Clicks go
 * through handleClick: modes 2000 and 2001 log an analytics event and open the app's details
 * screen, while mode 2002 toggles the row's check. toggleChecked keeps AppData.checked and the
 * checkbox in step and reports the item back through the listener.
 */
package app.excepted.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import analytics.SALogger;
import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import app.analytics.util.AppUtils;
import app.util.SearchHighlightUtils;

public final class ExceptedAppHolder extends ExceptedBaseHolder {
    public TextView title;
    public TextView subtitle;
    public CheckBox checkBox;
    public ImageView icon;
    public RoundedCornerRelativeLayout layout;

    public ExceptedAppHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context, AppIconCache iconCache, int position, ArrayList items,
                     List headerRange, int viewMode, String searchQuery, AppListItem listener) {
        RoundedCornerRelativeLayout roundedLayout = layout;
        CheckBox selectBox = checkBox;
        TextView nameView = title;

        itemView.requestLayout();

        // Rows in items start after the header entries, so the list index is the adapter position
        // minus the header count. For example, with 2 headers, position 5 reads items[3].
        int listPosition = position - headerRange.size();
        AppData data = (AppData) items.get(listPosition);

        if (data == null) return;

        // Only the first app row gets corner mask 3. Every other row gets 0, so the rounded
        // outline is drawn only at the top of the list.
        int corners = (listPosition == 0) ? 3 : 0;
        roundedLayout.setRoundedCorners(corners);

        // Rows without a package name clear the icon, text and listeners and stop here.
        if (data.packageName == null) {
            icon.setImageDrawable(null);
            nameView.setText(null);
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
            return;
        }

        PkgUid pkgUid = data.getPkgUid();
        // The icon is looked up by package and user id, so the same package under two users gets
        // separate entries.
        iconCache.loadIcon(pkgUid, icon, true);
        subtitle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(searchQuery)) {
            int highlightColor = context.getResources().getColor(
                    R.color.winset_description_web_link_textview_text_color_on_content_bg_theme, null);
            // highlightText receives the color from the theme resource above and colors the
            // matched part of the label.
            nameView.setText(SearchHighlightUtils.INSTANCE.highlightText(nameView, data.label, searchQuery, highlightColor));
        } else {
            nameView.setText(data.label);
        }

        selectBox.setChecked(data.checked);
        // The checkbox is set to its final state without the check animation, so a recycled row
        // doesn't animate a change it never had.
        selectBox.jumpDrawablesToCurrentState();

        boolean isSelectionMode = (viewMode == 2002);

        // Mode 2002 shows the checkbox and moves accessibility to it, with the name as its
        // description. Other modes hide and uncheck the box without changing data.checked.
        if (isSelectionMode) {
            nameView.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            selectBox.setVisibility(View.VISIBLE);
            selectBox.setContentDescription(nameView.getText());
        } else {
            selectBox.setChecked(false);
            selectBox.setVisibility(View.GONE);
            nameView.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // The divider is hidden under the last item only. With 4 items, index 3 has no divider and
        // indexes 0 to 2 show one.
        boolean isLastItem = (listPosition == items.size() - 1);
        int dividerVisibility = isLastItem ? View.GONE : View.VISIBLE;
        itemView.findViewById(R.id.divider_line).setVisibility(dividerVisibility);

        int finalViewMode = viewMode;
        // The listener captures the mode, item and index at bind time. A later rebind replaces it,
        // so a click always acts on the row's current data.
        itemView.setOnClickListener(
                new ExceptedItemClickListener(this, finalViewMode, data, context, listener, items, listPosition)
        );

        if (finalViewMode == 2002) {
            // Long presses are switched off in mode 2002, where a plain click already toggles the
            // check.
            itemView.setLongClickable(false);
        } else {
            itemView.setOnLongClickListener(
                    new ExceptedItemLongClickListener(this, finalViewMode, listener, items, listPosition)
            );
        }
    }

    /**
     * Does nothing on null arguments or an out-of-range position. Otherwise it flips item.checked and
     * the checkbox together and reports the item to listener.
     */
    public void toggleChecked(AppListItem listener, List items, int position) {
        if (checkBox == null) return;
        if (listener == null) return;
        if (items == null) return;
        if (position < 0 || position >= items.size()) return;

        AppData item = (AppData) items.get(position);
        // The new state is written to both the checkbox and the item before bindItem runs, so the
        // listener sees the updated value.
        boolean newState = !item.checked;
        checkBox.setChecked(newState);
        item.checked = newState;
        listener.bindItem(item, position);
    }

    public static void handleClick(
            ExceptedAppHolder holder,
            int clickType,
            AppData item,
            Context context,
            AppListItem listener,
            List items,
            int position) {

        String packageName = item.packageName;

        // clickType is the view mode that bind handed to ExceptedItemClickListener.
        switch (clickType) {
            case 2000:
            case 2001:
                int userId = item.userId;
                PkgUid pkgUid = new PkgUid(packageName, userId);

                // The analytics event carries the screen and event ids from resources, with the
                // package name as its detail.
                String label = context.getResources().getString(R.string.screenID_Memory_ExcludeAppsMain);
                String event = context.getString(R.string.eventID_MemoryExcludeAppsMain_AppDetail);
                SALogger.sendEventWithDetailOnly(label, event, packageName);

                AppLabelProvider labelProvider = new AppLabelProvider(context);
                labelProvider.load(userId, packageName);
                // The details screen opens with the context the label provider loaded for this
                // user. If that user has no context, nothing opens, although the event has already
                // been logged.
                Context appContext = labelProvider.contexts.get(userId);

                if (appContext != null) {
                    AppUtils.openAppDetails(appContext, pkgUid);
                }
                break;

            case 2002:
                holder.toggleChecked(listener, items, position);
                break;

            default:
                SemLog.e("TAG", "Click Type Error");
                break;
        }
    }
}
