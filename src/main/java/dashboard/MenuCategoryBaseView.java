package dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.lool.R;

/**
 * Dashboard menu row with a title, a subtitle, an optional switch and a divider, inflated from
 * dc_switch_view (the same row the category list's switch view shows).
 */
public abstract class MenuCategoryBaseView extends CategoryViewBase {
    public final Context context;
    public final ViewGroup categorySwitchContent;
    public final SwitchCompat switchView;
    public final View dividerLine;
    public final TextView titleText;
    public final ViewGroup menuContainer;
    public final TextView subText;

    public MenuCategoryBaseView(Context context) {
        super(context, null);
        this.context = context;
        // Only the inflated layout remains; the lookups below need it.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.dc_switch_view, this);
        menuContainer = findViewById(R.id.menu_container);
        categorySwitchContent = findViewById(R.id.category_switch_content);
        titleText = findViewById(R.id.title_text);
        subText = findViewById(R.id.sub_text);
        dividerLine = findViewById(R.id.divider_line);
        // Hidden until setDivider shows it.
        dividerLine.setVisibility(View.GONE);
        switchView = findViewById(R.id.care_item_switch);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subText.setText(subTitle);
    }

    public void setSubTitleColor(int color) {
        subText.setTextColor(color);
    }

    public void setSubTitleVisibility(boolean visible) {
        subText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDivider(boolean showDivider) {
        dividerLine.setVisibility(showDivider ? VISIBLE : GONE);
    }

    public void setVisibilityItem(boolean visible) {
        menuContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSwitchBarVisible(boolean visible) {
        switchView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSwitchChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    /** The content and the divider fade together. */
    public void setCategoryContentViewAlpha(float alpha) {
        categorySwitchContent.setAlpha(alpha);
        dividerLine.setAlpha(alpha);
    }
}
