/*
 * A section header row that fills its header text from the info's title resource and ignores
 * holder and visibility binding, so it keeps no bound state. Unlike the other rows it takes
 * attributes, so it can be inflated from XML.
 */
package dashboard.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import app.glance.TaggedHolder;
import model.CategoryInfo;

public final class HeaderCategoryView extends AbstractCategoryView {
    public Context context;

    public HeaderCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindInfo(CategoryInfo info) {
        ((TextView) findViewById(R.id.header)).setText(context.getString(info.titleRes));
    }

    @Override
    public final void bindVisibility(CategoryInfo info, boolean visible, boolean animate) {
    }

    @Override
    public final void bindHolder(TaggedHolder holder, int i) {
    }

    @Override
    public View getClickView() {
        return this;
    }
}
