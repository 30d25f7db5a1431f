/*
 * Row holder for an app list; icon and label start null and are assigned by whoever creates it.
 */
package app.cleanup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppItemHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView label;

    public AppItemHolder(View view) {
        super(view);
    }
}
