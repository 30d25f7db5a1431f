/*
 * Builds a switch-style category row by inflating one layout into itself and caching its child
 * views, then offers setters that subclasses call while binding to change the title, subtitle,
 * divider, switch and content opacity. The constructor passes null attributes to the parent, so
 * this row is created in code rather than inflated from XML. Each setter writes straight to the
 * cached views, and getClickView returns the row itself unless a subclass overrides it.
 */
package dashboard.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.lool.R;

public abstract class AbstractSwitchCategoryView extends AbstractCategoryView {
    public final Context context;
    public final ViewGroup categorySwitchContent;
    public final SwitchCompat careItemSwitch;
    public final View dividerLine;
    public TextView titleText;
    public final ViewGroup menuContainer;
    public final TextView subText;

    public AbstractSwitchCategoryView(Context context) {
        super(context, null);

        this.context = context;
        // Clears any children the parent layout may hold so the inflated layout is the only
        // content; inflating with this as root attaches it directly.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.dc_switch_view, this);
        menuContainer = findViewById(R.id.menu_container);
        categorySwitchContent = findViewById(R.id.category_switch_content);
        titleText = findViewById(R.id.title_text);
        subText = findViewById(R.id.sub_text);
        dividerLine = findViewById(R.id.divider_line);
        // The divider starts hidden; only setDivider(true) shows it.
        dividerLine.setVisibility(View.GONE);
        careItemSwitch = findViewById(R.id.care_item_switch);
    }

    @Override
    public View getClickView() {
        return this;
    }

    public View getDivider() {
        return dividerLine;
    }

    public void setDivider(boolean showDivider) {
        if (showDivider) {
            dividerLine.setVisibility(VISIBLE);
            return;
        }
        dividerLine.setVisibility(GONE);
    }

    public void setTitle(int resId) {
        // Looks the title view up again before writing, so it targets whichever view currently
        // carries that id; a resource id of 0 leaves the title unchanged.
        titleText = findViewById(R.id.title_text);
        if (resId != 0) {
            setTitleText(context.getString(resId));
        }
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subText.setText(subTitle);
    }

    public void setSubTitleColor(int _color) {
        int color = _color;
        // subText is final and set in the constructor, yet these setters still do nothing when the
        // layout has no view with that id.
        if (subText != null) {
            subText.setTextColor(color);
        }
    }

    public void setSubTitleVisibility(boolean visible) {
        if (subText != null) {
            subText.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setImportantForAccessibility(boolean importantForAccessibility) {
        if (subText != null) {
            subText.setImportantForAccessibility(importantForAccessibility ? IMPORTANT_FOR_ACCESSIBILITY_YES : IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public void setVisibilityItem(boolean visible) {
        if (visible) {
            menuContainer.setVisibility(VISIBLE);
            return;
        }
        menuContainer.setVisibility(GONE);
    }

    public void setSwitchBarVisible(boolean visible) {
        if (visible) {
            careItemSwitch.setVisibility(VISIBLE);
            return;
        }
        careItemSwitch.setVisibility(GONE);
    }

    public void setSwitchChecked(boolean checked) {
        careItemSwitch.setChecked(checked);
    }

    public void setCategoryContentViewAlpha(float alpha) {
        // Fades the switch content and the divider together; the switch's own visibility is not
        // touched here.
        categorySwitchContent.setAlpha(alpha);
        dividerLine.setAlpha(alpha);
    }
}
