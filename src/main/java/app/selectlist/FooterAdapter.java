/*
 * Base list adapter that puts one footer row after the subclass's content rows and sends
 * everything else to abstract content hooks. c, e, n and l treat index getContentItemCount() as
 * the footer whenever hasFooter is set and content exists, so an empty list shows no footer. The
 * footer's minimum height grows by topInset and bottomGap, and applyScrollPadding keeps topInset
 * in step with the scroll offset. After the subclass binds a content row, the row also gets corner
 * flags from its position.
 */
package app.selectlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;
import androidx.recyclerview.widget.t1_2;

import com.samsung.android.lool.R;

import app.ui.widget.RoundedCornerDelegate;

import widgets.BaseViewHolder;

public abstract class FooterAdapter extends r0_2 {
    /**
     * When false, the adapter reports only content rows and never a footer.
     */
    public boolean hasFooter = true;
    /**
     * Extra footer height, derived in applyScrollPadding as max(0, scrollOffset).
     */
    public int topInset = 0;
    public int scrollOffset = 0;
    public int bottomInset = 0;
    /**
     * Also added to the footer's minimum height in l; this class leaves it at 0 unless it is set
     * from outside.
     */
    public int bottomGap = 0;

    public abstract int getContentItemCount();

    public abstract void bindContentViewHolder(t1_2 holder, int position);

    public abstract t1_2 createContentViewHolder(ViewGroup parent, int viewType);

    /** The stable id of a content row; -1 (no id) unless a subclass gives one. */
    public long getContentItemId(int position) {
        return -1L;
    }

    /**
     * Content view types must avoid 2997 to 2999, because n takes those as footer types.
     */
    public int getContentViewType(int position) {
        return 0;
    }

    /**
     * The default footer is the one-button layout (2998); a subclass may return 2997 or 2999 for
     * the no-button or two-button footers that n also builds.
     */
    public int getFooterViewType() {
        return 2998;
    }

    /**
     * Stores the new offset and bottom inset. g is called with the footer's index only if one of
     * them changed, the derived top inset differs and a footer is shown. Example: offset 40 gives
     * topInset 40, and offset -10 gives topInset 0.
     */
    public final void applyScrollPadding(RecyclerView recyclerView, int scrollOffset, int bottomInset) {
        boolean changed = false;
        if (this.scrollOffset != scrollOffset) {
            this.scrollOffset = scrollOffset;
            changed = true;
        }
        if (this.bottomInset != bottomInset) {
            this.bottomInset = bottomInset;
            changed = true;
        }

        if (changed) {
            int newTopInset = Math.max(0, this.scrollOffset);
            if (this.topInset != newTopInset) {
                this.topInset = newTopInset;
                int count = getContentItemCount();
                if (hasFooter && count > 0) {
                    g(count);
                }
            }
        }

        // Runs regardless of the change check: with a RecyclerView and a zero bottom inset, the
        // go-to-top padding becomes the unclamped offset plus the gap dimension, e.g. 40 + 24 =
        // 64.
        if (recyclerView != null && bottomInset == 0) {
            int gap = recyclerView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.go_to_top_scrollable_view_gap);
            recyclerView.seslSetGoToTopBottomPadding(scrollOffset + gap);
        }
    }

    /**
     * The footer sits one past the last content row: with 5 items it is position 5, and with none
     * no position is the footer.
     */
    public final boolean isFooterPosition(int position) {
        int count = getContentItemCount();
        return hasFooter && count > 0 && position == count;
    }

    @Override
    public final int c() {
        int count = getContentItemCount();
        // Example: 5 content rows give 6, and 0 rows give 0, because the footer needs content.
        return hasFooter && count > 0 ? count + 1 : count;
    }

    @Override
    public final int e(int position) {
        return isFooterPosition(position) ? getFooterViewType() : getContentViewType(position);
    }

    @Override
    public final t1_2 n(ViewGroup parent, int viewType) {
        // Each footer type stores the inflated layout's own minimum height in a tag, so that l
        // adds the insets to that base rather than to a height it already enlarged.
        if (viewType == 2997) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_button_list_footer, parent, false);
            if (view instanceof RoundedCornerDelegate) {
                ((RoundedCornerDelegate) view).setRoundedCorners(12);
            }
            view.setTag(R.id.tag_footer_base_min_height, view.getMinimumHeight());
            return new FooterViewHolder(view);
        }
        if (viewType == 2998) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_button_list_footer, parent, false);
            if (view instanceof RoundedCornerDelegate) {
                ((RoundedCornerDelegate) view).setRoundedCorners(12);
            }
            view.setTag(R.id.tag_footer_base_min_height, view.getMinimumHeight());
            return new FooterViewHolder(view);
        }
        if (viewType == 2999) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_button_list_footer, parent, false);
            if (view instanceof RoundedCornerDelegate) {
                ((RoundedCornerDelegate) view).setRoundedCorners(12);
            }
            view.setTag(R.id.tag_footer_base_min_height, view.getMinimumHeight());
            return new FooterViewHolder(view);
        }
        // Any other view type goes to the subclass.
        return createContentViewHolder(parent, viewType);
    }

    @Override
    public final void l(t1_2 holder, int position) {
        if (isFooterPosition(position)) {
            View footerView = holder.a;
            Object baseHeight = footerView.getTag(R.id.tag_footer_base_min_height);
            // Falls back to the current minimum height if the tag is absent. Example: base 100,
            // topInset 40 and bottomGap 16 give 156, and a rebind gives 156 again rather than
            // growing.
            int baseMinHeight = baseHeight instanceof Integer ? (Integer) baseHeight : footerView.getMinimumHeight();
            footerView.setMinimumHeight(baseMinHeight + topInset + bottomGap);
        } else {
            // Corner flags are set after the subclass binds, so they replace any
            // roundedCornerFlags value the subclass set.
            bindContentViewHolder(holder, position);
            bindRoundedCorners(holder, position);
        }
    }

    /**
     * Assigns corner flags by position: a single row gets 15 (3 | 12), the first of several rows
     * 3, the last 12 and middle rows 0. Example with 3 rows: 3, 0, 12. Holders that are not
     * BaseViewHolder are left unchanged.
     */
    public void bindRoundedCorners(t1_2 holder, int position) {
        int count = getContentItemCount();
        if (holder instanceof BaseViewHolder && count > 0) {
            int roundedFlags = 0;
            boolean isFirst = position == 0;
            boolean isLast = position == count - 1;

            if (count == 1) {
                roundedFlags = 15;
            } else if (isFirst) {
                roundedFlags = 3;
            } else if (isLast) {
                roundedFlags = 12;
            }

            ((BaseViewHolder) holder).roundedCornerFlags = roundedFlags;
        }
    }
}
