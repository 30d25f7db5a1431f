/*
 * Holds one app row's views and the AnomalyAppData it shows, kept as the row view's tag for reuse.
 */
package app.zalbemex;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;

public final class AnomalyAppViewHolder {
    public CheckBox checkBox;
    public ImageView icon;
    public AnomalyAppData appData;
    public TextView title;
}
