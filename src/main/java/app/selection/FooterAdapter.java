package app.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u1_2;

import java.util.List;

import com.samsung.android.lool.R;

import app.ui.widget.PositionViewHolder;
import app.ui.widget.RoundedCornerDelegate;

/**
 * Adds one footer row after the content rows, but only while showFooter is true and there is at
 * least one content row.
 */
public abstract class FooterAdapter extends RecyclerView.Adapter {
    public int paddingTop;
    public int paddingBottom = 0;
    public boolean showFooter = true;
    public int scrollOffset = 0;
    public int scrollState = 0;

    /**
     * Rounds a content row by its position. A u1_2 holder goes to the overload below, which
     * subclasses binding u1_2 holders override.
     */
    public void applyRoundedCorners(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof u1_2) {
            applyRoundedCorners((u1_2) viewHolder, i);
        } else {
            roundCornersByPosition(viewHolder, i);
        }
    }

    public void applyRoundedCorners(u1_2 viewHolder, int i) {
        roundCornersByPosition(viewHolder, i);
    }

    private void roundCornersByPosition(RecyclerView.ViewHolder viewHolder, int i) {
        int contentCount = getContentCount();
        if (viewHolder instanceof PositionViewHolder && contentCount > 0) {
            int roundedCorners = 0;
            boolean isFirst = i == 0;
            boolean isLast = i == contentCount - 1;
            // A single item gets every corner rounded, otherwise only the first and last items get theirs
            if (contentCount == 1) {
                // 15 is 3 | 12, so a single item gets both the first-item corners and the
                // last-item corners. Middle items keep 0.
                roundedCorners = 15;
            } else if (isFirst) {
                roundedCorners = 3;
            } else if (isLast) {
                roundedCorners = 12;
            }
            ((PositionViewHolder) viewHolder).position = roundedCorners;
        }
    }

    /**
     * Binds a content row. Subclasses bind either any holder (overriding this) or the short-named
     * u1_2 holder (overriding the overload below), which this hands such a holder to.
     */
    public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof u1_2) {
            bindContentViewHolder((u1_2) viewHolder, i);
        }
    }

    public void bindContentViewHolder(u1_2 viewHolder, int i) {
    }

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int i);

    /**
     * Content view types must stay clear of 2997 to 2999, because onCreateViewHolder treats those
     * as footers.
     */
    public int getContentViewType(int i) {
        return 0;
    }

    public abstract int getContentCount();

    /** The stable id of a content row; -1 (no id) unless a subclass gives one. */
    public long getContentItemId(int i) {
        return -1L;
    }

    /** Content rows take getContentItemId; the footer has no id (-1). */
    @Override
    public long getItemId(int i) {
        return isFooterPosition(i) ? -1L : getContentItemId(i);
    }

    public int getDefaultFooterViewType() {
        return 2998;
    }

    /**
     * The footer sits at index contentCount, one past the last content row. With no content there
     * is no footer.
     */
    public final boolean isFooterPosition(int i) {
        int contentCount = getContentCount();
        return this.showFooter && contentCount > 0 && i == contentCount;
    }

    /**
     * Stores the new offset and state. The footer is rebound only when the clamped offset changes
     * paddingTop. A negative offset clamps to 0, so -40 gives paddingTop 0.
     */
    public final void updateScrollState(RecyclerView recyclerView, int i, int i2) {
        boolean z;
        if (this.scrollOffset != i) {
            this.scrollOffset = i;
            z = true;
        } else {
            z = false;
        }
        if (this.scrollState != i2) {
            this.scrollState = i2;
            z = true;
        }
        if (z) {
            int max = Math.max(0, this.scrollOffset);
            if (this.paddingTop != max) {
                this.paddingTop = max;
                int contentCount = getContentCount();
                if (this.showFooter && contentCount > 0) {
                    // Position contentCount is the footer, so only the footer rebinds to pick up
                    // the new padding.
                    notifyItemChanged(contentCount);
                }
            }
        }
        // Runs only when the new state is 0, and uses the unclamped offset i plus the gap
        // dimension.
        if (recyclerView != null && i2 == 0) {
            recyclerView.seslSetGoToTopBottomPadding(recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.go_to_top_scrollable_view_gap) + i);
        }
    }

    @Override
    public final int getItemCount() {
        int contentCount = getContentCount();
        // One extra row for the footer: 5 items give 6, and 0 items give 0.
        return contentCount + ((!this.showFooter || contentCount <= 0) ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int i) {
        if (isFooterPosition(i)) {
            return getDefaultFooterViewType();
        }
        return getContentViewType(i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (isFooterPosition(i)) {
            View view = viewHolder.itemView;
            // The base height comes from the tag stored at creation, so repeated binds never stack
            // padding. For example, base 48 + top 20 + bottom 0 gives 68.
            Object tag = view.getTag(R.id.tag_footer_base_min_height);
            view.setMinimumHeight((tag instanceof Integer ? ((Integer) tag).intValue() : view.getMinimumHeight()) + this.paddingTop + this.paddingBottom);
            return;
        }
        bindContentViewHolder(viewHolder, i);
        applyRoundedCorners(viewHolder, i);
    }

    // View types 2997, 2998 and 2999 are footers with no, one and two buttons
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 2997) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.no_button_list_footer, viewGroup, false);
            // The footer gets mask 12, the same corners as a last content row.
            if (inflate instanceof RoundedCornerDelegate) {
                ((RoundedCornerDelegate) inflate).setRoundedCorners(12);
            }
            // Records the inflated height before any padding is added, because binding adds
            // padding on top of this value.
            inflate.setTag(R.id.tag_footer_base_min_height, Integer.valueOf(inflate.getMinimumHeight()));
            return new FooterViewHolder(inflate);
        } else if (i == 2998) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.one_button_list_footer, viewGroup, false);
            if (inflate2 instanceof RoundedCornerDelegate) {
                ((RoundedCornerDelegate) inflate2).setRoundedCorners(12);
            }
            inflate2.setTag(R.id.tag_footer_base_min_height, Integer.valueOf(inflate2.getMinimumHeight()));
            return new FooterViewHolder(inflate2);
        } else if (i == 2999) {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.two_button_list_footer, viewGroup, false);
            if (inflate3 instanceof RoundedCornerDelegate) {
                ((RoundedCornerDelegate) inflate3).setRoundedCorners(12);
            }
            inflate3.setTag(R.id.tag_footer_base_min_height, Integer.valueOf(inflate3.getMinimumHeight()));
            return new FooterViewHolder(inflate3);
        } else {
            return createContentViewHolder(viewGroup, i);
        }
    }

    /** Called when a RecyclerView takes this adapter (onAttachedToRecyclerView under its short name). */
    public void k(RecyclerView recyclerView) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        k(recyclerView);
    }

    /** onBindViewHolder under the short name the list adapters call it by. */
    public void l(u1_2 holder, int position) {
        onBindViewHolder(holder, position);
    }

    /** The bind with payloads under its short name: without payload handling the row is bound again. */
    public void m(u1_2 holder, int position, List payloads) {
        l(holder, position);
    }
}
