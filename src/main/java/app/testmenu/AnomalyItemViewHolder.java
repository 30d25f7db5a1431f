/*
 * Caches an app row's checkbox, icon and title views and the AnomalyAppDataForTest the row
 * currently shows.
 */
package app.testmenu;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.dev.AnomalyAppDataForTest;

public final class AnomalyItemViewHolder {
    public CheckBox checkBox;
    public AnomalyAppDataForTest data;
    public ImageView icon;
    public TextView title;
}
