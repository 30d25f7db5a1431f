// Stand-in for an AndroidX RecyclerView view holder under the short name one version of the code uses
// (recycler.BaseViewHolder): the row view as the holder's item view.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
