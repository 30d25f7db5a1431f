/*
 * Builds one dashboard category card from an inflated layout and fills it from a DashboardItem.
 * The constructor inflates the layout and then calls three overridable init steps, so a subclass
 * can replace the main, sub-info and progress sections before any data arrives. A caller binds the
 * host and view type first. bindData then sets the corners, title, icon, texts, progress and
 * divider and attaches the click listener. updateVisibility later reveals the info container and
 * the issue text, fading them in on the first showing.
 */
package dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.dashboard.CategoryContract;

import app.restrict.MultiDelegate;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;

import dashboard.model.DashboardItem;

import java.util.Locale;

public class CategoryItemView extends CategoryViewBase implements CategoryContract {
    public ImageView mainInfoIcon;
    public TextView mainInfoDescText;
    public ProgressBar progressBar;
    public final TextView titleText;
    public final ImageView titleImg;
    public ViewGroup categoryInfoContainer;
    public final ViewGroup issueTextContainer;
    public final TextView issueTitleText;
    public final Context context;
    public View dividerLine;

    public MultiDelegate host;
    public int position = 0;

    public LinearLayout subInfoDescLayout;
    public TextView subInfoDescText;
    public TextView subInfoDescTextSub;

    public CategoryItemView(Context context) {
        super(context, null);
        this.context = context;

        // Clears any existing children before inflating, so the card holds only this layout's
        // views.
        this.removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.dashboard_category_item_view, this);

        titleText = (TextView) this.findViewById(R.id.title_text);
        titleImg = (ImageView) this.findViewById(R.id.title_img);

        initMainViews();
        initSubInfoViews();
        initProgressBar();

        issueTextContainer = (ViewGroup) findViewById(R.id.issue_text_container);
        // The issue text starts hidden, and only updateVisibility shows it.
        issueTextContainer.setVisibility(View.GONE);
        issueTitleText = (TextView) findViewById(R.id.issue_title_text);
    }

    /**
     * A zero resource id keeps whatever drawable the image already has, but that drawable is still
     * re-tinted to the theme icon color.
     */
    private void setIcon(int resId) {
        if (resId != 0) {
            titleImg.setImageDrawable(AppCompatResources.getDrawable(context, resId));
        }
        if (titleImg.getDrawable() != null) {
            titleImg.getDrawable().setTint(context.getColor(R.color.dashboard_category_icon_color_theme));
        }
    }

    private void setTitle(int stringId) {
        String string = context.getString(stringId);
        titleText.setText(string);
    }

    private void setProgressLevel(int level) {
        this.progressBar.setProgress(level);
    }

    /**
     * This only ever turns the divider on, for view type 0 with a checked item; in every other
     * case its current visibility is left as it was.
     */
    private void setDividerView(DashboardItem itemData) {
        if (position == 0 && itemData.checked) {
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    public void setDescriptionTTS(CharSequence contentDescription) {
        subInfoDescLayout.setContentDescription(contentDescription);
    }

    private void setTextIssue(DashboardItem itemData) {
        if ((itemData.summary != null) && (! itemData.summary.isEmpty())) {
            issueTitleText.setText(itemData.summary);
        }
    }


    /*
        Sub Information
     */
    private void setProgressGradientColors(int[] colors) {
        this.progressBar.setGradientProgressColor(colors);
    }

    private void setSubInfoDescText(String subtext) {
        subInfoDescText.setText(subtext);
    }

    private void setSubInfoDescTextSub(String subtext) {
        subInfoDescTextSub.setText(subtext);
        subInfoDescTextSub.setVisibility(VISIBLE);
    }



    @Override
    public final void bind(MultiDelegate multiDelegate, int viewType) {
        host = multiDelegate;
        this.position = viewType;
    }

    @Override
    public final void bindData(DashboardItem itemData) {

        // The corner shape depends on the view type stored by bind, so bind must run first. For
        // view type 0 with an id below 100, item positions 1, 2 and 3 map to corner values 3, 12
        // and 15, and any other position leaves the corners unchanged. View type 1 always gets 15.
        if (position == 0) {
            if (itemData.id < 100) {
                if (itemData.position == 1) {
                    this.setRoundedCorners(3);
                } else if (itemData.position == 2) {
                    this.setRoundedCorners(12);
                } else if (itemData.position == 3) {
                    this.setRoundedCorners(15);
                }                            } } else if (position == 1) { this.setRoundedCorners(15);
        }

        // Title
        setTitle(itemData.state);
        // Category Icon
        setIcon(itemData.level);


        // Main Information Section
        setMainInfoDescText(itemData.description);
        setMainInfoDescTextColor(itemData.count);
        setMainIcon(itemData.total);

        // Sub Information Section
        setSubInfo(itemData);


        // Progress Section
        setProgress(itemData);

        // Divider Line
        setDividerView(itemData);

        // Text Section
        synchronized(this) {
            // The summary is applied only when flags and minValue share a bit. With minValue 4 and
            // flags 6 the test gives 4 and the text is set; with flags 2 it gives 0 and the old
            // text stays. updateVisibility uses the same test.
            if ((itemData.flags & itemData.minValue) != 0) {
                setTextIssue(itemData);
            }
        }

        this.getClickView().setOnClickListener(new androidx.picker.features.composable.widget.a_2(10, this, itemData));
    }

    @Override
    public final void updateVisibility(DashboardItem itemData, boolean visible, boolean isFirst) {
        // Category Container
        if (visible) {
            // On the first showing the container fades in and the progress animation starts; on
            // later calls it appears at once.
            if (isFirst) {
                fadeIn(itemData, categoryInfoContainer);
            } else {
                categoryInfoContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the card's space reserved while its content is
            // hidden.
            categoryInfoContainer.setVisibility(View.INVISIBLE);
        }

        // Text Field
        if (((itemData.flags & itemData.minValue) == 0) || (!visible)) {
            issueTextContainer.setVisibility(View.GONE);
        } else if (isFirst) {
            fadeIn(itemData, issueTextContainer);
        } else {
            issueTextContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Alpha starts at zero so the 150 ms animation runs from transparent to opaque.
     * SecurityCategoryView never assigns progressBar, hence the null check; otherwise the bar
     * animates toward the item's priority.
     */
    public final void fadeIn(DashboardItem itemData, ViewGroup viewGroup) {
        viewGroup.setAlpha(0.0f);
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.animate().alpha(1.0f).setDuration(150L);
        if (progressBar != null) {
            progressBar.startProgressAnim(itemData.priority);
        }
    }

    // for Main Info Section
    public void setMainIcon(int resId) {
        // A zero id hides the icon instead of leaving the previous drawable showing.
        if (resId != 0) {
            this.mainInfoIcon.setImageDrawable(AppCompatResources.getDrawable(context, resId));
            this.mainInfoIcon.setVisibility(View.VISIBLE);
        } else {
            this.mainInfoIcon.setVisibility(View.GONE);
        }
    }

    public void setMainInfoDescText(String text) {
        this.mainInfoDescText.setText(text);
    }

    public void setMainInfoDescTextColor(int color) {
        // A color of zero leaves the text's current color in place.
        if (color != 0) {
            this.mainInfoDescText.setTextColor(color);
        }
    }

    public void setProgress(DashboardItem itemData) {
        setProgressLevel(itemData.priority);
        int[] itemDataValueArray = itemData.valueArray;
        // A null or empty array keeps whatever colors the bar already has, at first the solid
        // theme color set in initProgressBar.
        if (itemDataValueArray != null && itemDataValueArray.length != 0) {
            setProgressGradientColors(itemDataValueArray);
        }
    }

    public void setSubInfo(DashboardItem itemData) {
        setSubInfoDescText(itemData.actionLabel);
        setSubInfoDescTextSub(itemData.key);
        this.setDescriptionTTS(itemData.iconName);
        // For an Urdu default locale the sub-info row is forced to left-to-right layout direction.
        if ("ur".equals(Locale.getDefault().getLanguage())) {
            subInfoDescLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * This runs from the constructor, before any binding; the container stays INVISIBLE until
     * updateVisibility reveals it.
     */
    public void initMainViews() {
        categoryInfoContainer = (ViewGroup) this.findViewById(R.id.category_info_container);
        categoryInfoContainer.setVisibility(View.INVISIBLE);
        mainInfoIcon = (ImageView) this.findViewById(R.id.main_info_icon);
        mainInfoDescText = (TextView) this.findViewById(R.id.main_info_desc_text);
        dividerLine = findViewById(R.id.divider_line);
    }

    /**
     * SecurityCategoryView overrides this without assigning these fields, and it also overrides
     * setSubInfo, the only method here that uses them.
     */
    public void initSubInfoViews() {
        subInfoDescLayout = (LinearLayout) this.findViewById(R.id.sub_info_desc_layout);
        subInfoDescText = (TextView) this.findViewById(R.id.sub_info_desc_text);
        subInfoDescTextSub = (TextView) this.findViewById(R.id.sub_info_desc_text_sub);
    }

    public void initProgressBar() {
        progressBar = (ProgressBar) this.findViewById(R.id.rc_progress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgressColor(context.getColor(R.color.round_corner_progress_bar_state_excellent_color_theme));
        // The bar starts empty; setProgress and fadeIn later move it to the item's priority.
        progressBar.setProgress(0.0f);
    }

    /**
     * The click listener set in bindData goes on this inner container, not on the card root.
     */
    public View getClickView() {
        return findViewById(R.id.category_container);
    }
}
