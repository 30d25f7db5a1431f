/*
 * Declares the shared contract for dashboard category rows: a rounded-corner layout that exposes
 * its clickable view and is bound in turn to a holder, to a CategoryInfo and to a visibility
 * state.
 */
package dashboard.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import app.glance.TaggedHolder;
import model.CategoryInfo;

public abstract class AbstractCategoryView extends RoundedCornerLinearLayout {

    abstract public View getClickView();

    abstract public void bindHolder(TaggedHolder holder, int i);

    abstract public void bindInfo(CategoryInfo categoryInfo);

    abstract public void bindVisibility(CategoryInfo categoryInfo, boolean visible, boolean animate);

    public AbstractCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
