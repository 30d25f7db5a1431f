/*
 * Builds a dashboard category card that shows a title and icon, a main and a sub description, a
 * progress bar, a divider and an optional issue line, and fills them from a CategoryInfo. The
 * constructor inflates the layout and runs three init hooks that subclasses override to swap in
 * other views. Callers set the holder and display mode with bindHolder before bindInfo, since
 * corner shape, divider and click handling depend on the mode; bindVisibility then reveals the
 * info and issue areas, optionally with a fade. getDesiredHeight and applyMenuHeight let a caller
 * measure the menu container and force its height, the latter only in mode 1.
 */
package dashboard.category;

import app.excepted.ui.ClickDispatcher;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;

import java.util.Locale;

import app.glance.TaggedHolder;
import model.CategoryInfo;
import scoreboard.CategoryBindable;

public class CategoryItemView extends AbstractCategoryView implements CategoryBindable {
    public ImageView mainInfoIcon;
    public TextView mainInfoDescText;
    public View dividerLine;
    public LinearLayout subInfoDescLayout;
    public TextView subInfoDescText;
    public TextView subInfoDescTextSub;
    public ProgressBar progressBar;
    public final Context context;
    public TaggedHolder categoryHolder;
    public int displayMode = 0;
    public final TextView titleText;
    public final ImageView titleImage;
    public ViewGroup categoryInfoContainer;
    public final ViewGroup issueTextContainer;
    public final TextView issueTitleText;

    public CategoryItemView(Context context) {
        super(context, null);

        // The init hooks below read this context, so it is assigned before they are called; they
        // run during this constructor, before any subclass constructor body or field initializers.
        this.context = context;
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.dashboard_category_item_view, this);
        titleText = findViewById(R.id.title_text);
        titleImage = findViewById(R.id.title_img);
        initInfoViews();
        initSubInfoViews();
        initProgress();

        issueTextContainer = findViewById(R.id.issue_text_container);
        // The issue area stays hidden until bindVisibility shows it for a card with a matching
        // issue flag.
        issueTextContainer.setVisibility(GONE);
        issueTitleText = findViewById(R.id.issue_title_text);

    }

    public void setSubInfo(CategoryInfo info) {
        setSubInfoDescText(info.subInfoText);
        setSubInfoDescTextSub(info.subInfoSubText);

        setDescriptionTTS(info.descriptionTts);

        // For Urdu the sub-info row is forced left-to-right instead of following the right-to-left
        // layout direction.
        if ("ur".equals(Locale.getDefault().getLanguage())) {
            int direction = View.LAYOUT_DIRECTION_LTR;
            subInfoDescLayout.setLayoutDirection(direction);
        }
    }

    @Override
    public final void bindHolder(TaggedHolder holder, int viewMode) {
        this.categoryHolder = holder;
        this.displayMode = viewMode;
    }

    @Override
    public final void bindInfo(CategoryInfo info) {
        // Mode 0 chooses corners from cornerType only for ids below 100, e.g. cornerType 2 gives
        // setRoundedCorners(12); other cornerType values and higher ids keep the current corners.
        // Mode 1 always uses 15.
        if (this.displayMode == 0) {
            if (info.id < 100) {
                if (info.cornerType == 1) {
                    setRoundedCorners(3);
                } else if (info.cornerType == 2) {
                    setRoundedCorners(12);
                } else if (info.cornerType == 3) {
                    setRoundedCorners(15);
                }
            }

        } else if (this.displayMode == 1) {
            setRoundedCorners(15);
        }

        setTitle(info.titleRes);
        setIcon(info.iconRes);
        setMainInfoDescText(info.mainInfoText);
        setMainInfoDescTextColor(info.mainInfoTextColor);
        setMainIcon(info.mainIconRes);
        setSubInfo(info);
        setProgress(info);
        setDividerView(info);

        synchronized (this) {
            // The issue text is written only when a bit set in issueFlags is also set in
            // issueMask; e.g. flags 0b0110 with mask 0b0100 match, with mask 0b0001 they do not.
            if ((info.issueFlags & info.issueMask) != 0) {
                setTextIssue(info);
            }
        }

        // A new listener is attached on each bind and replaces the earlier one on the same click
        // view.
        getClickView().setOnClickListener(new ClickDispatcher(24, this, info));
    }

    @Override
    public final void bindVisibility(CategoryInfo item, boolean visible, boolean animate) {
        if (visible) {
            if (animate) {
                // animateIn also starts the progress animation, so the bar animates only on this
                // path.
                animateIn(item, categoryInfoContainer);
            } else {
                categoryInfoContainer.setVisibility(VISIBLE);
            }
        } else {
            // INVISIBLE keeps the info area's space in the layout, while the issue area below uses
            // GONE and collapses.
            categoryInfoContainer.setVisibility(INVISIBLE);
        }

        if ((item.issueFlags & item.issueMask) != 0 && visible) {
            if (animate) {
                animateIn(item, issueTextContainer);
            } else {
                issueTextContainer.setVisibility(VISIBLE);
            }
        } else {
            issueTextContainer.setVisibility(GONE);
        }
    }

    private void setTextIssue(CategoryInfo info) {
        String htmlString;
        String info_issue = info.issueText;

        // A null or empty issue text leaves the previously shown text in place.
        if (info_issue != null && !info_issue.isEmpty()) {
            htmlString = info.issueText;
            issueTitleText.setText(htmlString);
        }
    }

    private void setTitle(int i) {
        // getString throws for an id that matches no string resource, so titleRes must name a real
        // string.
        String title = context.getString(i);
        titleText.setText(title);
    }

    private void setIcon(int resID) {
        Context context = this.context;
        if (resID != 0) {
            titleImage.setImageDrawable(AppCompatResources.getDrawable(context, resID));
        }
        // The tint applies to whichever drawable is shown, including one kept from an earlier bind
        // when resID is 0.
        if (titleImage.getDrawable() != null) {
            titleImage.getDrawable().setTint(context.getColor(R.color.dashboard_category_icon_color_theme));
        }
    }

    public void initProgress() {
        progressBar = findViewById(R.id.rc_progress);
        progressBar.setVisibility(VISIBLE);
        // Starts the bar empty with the default color; setProgress later sets the level and may
        // replace the color with a gradient.
        progressBar.setProgressColor(context.getColor(R.color.round_corner_progress_bar_state_excellent_color_theme));
        progressBar.setProgress(0.0f);
    }

    public void initInfoViews() {
        categoryInfoContainer = findViewById(R.id.category_info_container);
        // Hidden but still taking space until bindVisibility reveals it.
        categoryInfoContainer.setVisibility(INVISIBLE);

        mainInfoIcon = findViewById(R.id.main_info_icon);
        mainInfoDescText = findViewById(R.id.main_info_desc_text);
        dividerLine = findViewById(R.id.divider_line);
    }

    public void initSubInfoViews() {
        subInfoDescLayout = findViewById(R.id.sub_info_desc_layout);
        subInfoDescText = findViewById(R.id.sub_info_desc_text);
        subInfoDescTextSub = findViewById(R.id.sub_info_desc_text_sub);
    }

    @Override
    public View getClickView() {
        return findViewById(R.id.category_container);
    }

    private void setDividerView(CategoryInfo info) {
        if (this.displayMode != 0 || !info.showDivider) {
            // divider is left unchanged
        } else {
            dividerLine.setVisibility(VISIBLE);
        }
    }

    public void setMainInfoDescText(String text) {
        mainInfoDescText.setText(text);
    }

    public void setMainInfoDescTextColor(int textColor) {
        // A color of 0 keeps the current text color rather than making the text transparent.
        if (textColor != 0) {
            mainInfoDescText.setTextColor(textColor);
        }
    }

    public void setDescriptionTTS(CharSequence tts) {
        subInfoDescLayout.setContentDescription(tts);
    }

    public void setMainIcon(int drawableRes) {
        // A resource id of 0 hides the icon instead of clearing its drawable.
        if (drawableRes != 0) {
            mainInfoIcon.setImageDrawable(AppCompatResources.getDrawable(context, drawableRes));
            mainInfoIcon.setVisibility(VISIBLE);
            return;
        }
        mainInfoIcon.setVisibility(GONE);
    }

    private void setProgressLevel(int i) {
        progressBar.setProgress(i);
    }

    public void setProgress(CategoryInfo info) {
        setProgressLevel(info.progress);

        int[] colors = info.gradientColors;
        // A null or empty gradient array keeps the color already set on the bar.
        if (colors != null && colors.length != 0) {
            setProgressGradientColors(colors);
        }
    }

    private void setProgressGradientColors(int[] colors) {
        progressBar.setGradientProgressColor(colors);
    }

    private void setSubInfoDescText(String subInfoDescText) {
        this.subInfoDescText.setText(subInfoDescText);
    }

    private void setSubInfoDescTextSub(String subInfoDescTextSub) {
        this.subInfoDescTextSub.setText(subInfoDescTextSub);
        // The secondary line is made visible on each bind, even when its text is null.
        this.subInfoDescTextSub.setVisibility(VISIBLE);
    }

    /**
     * Measures the menu container with wrap-content height at the current width.
     * Without a known width, the last measured or laid-out height is returned.
     */
    public int getDesiredHeight() {
        final ViewGroup menuContainer = findViewById(R.id.menu_container);
        int width = menuContainer.getWidth();
        // Falls back to the card's own width when the container has not been laid out yet.
        if (width <= 0) {
            width = getWidth();
        }
        if (width <= 0) {
            return Math.max(menuContainer.getMeasuredHeight(), menuContainer.getHeight());
        }
        ViewGroup.LayoutParams lp = menuContainer.getLayoutParams();
        int height = lp.height;
        // The container's height is set to WRAP_CONTENT only around the measure call and restored
        // right after, so callers find its layout params unchanged.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // An exact width with an unspecified height lets the content report its full natural
        // height at that width.
        menuContainer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        lp.height = height;
        Log.i("DashBoard.CategoryItemView", "[HEIGHT] desired=" + menuContainer.getMeasuredHeight() + " width=" + width);
        return menuContainer.getMeasuredHeight();
    }

    public final void applyMenuHeight(int newHeight) {
        ViewGroup menuContainer = findViewById(R.id.menu_container);
        // Only mode 1 cards accept a forced height; other modes return without any change.
        if (displayMode != 1) return;
        ViewGroup.LayoutParams lp = menuContainer.getLayoutParams();
        // Skips setLayoutParams when the height already matches, avoiding an extra layout request.
        if (lp.height != newHeight) {
            Log.i("DashBoard.CategoryItemView", "[HEIGHT] APPLY current=" + lp.height + " -> " + newHeight);
            lp.height = newHeight;
            menuContainer.setLayoutParams(lp);
        }
    }

    public final void animateIn(CategoryInfo item, ViewGroup parent) {
        // Starting at alpha 0 before showing the view avoids a flash at full opacity; the fade to
        // 1 runs over 150 ms.
        parent.setAlpha(0.0f);
        parent.setVisibility(VISIBLE);
        parent.animate().alpha(1f).setDuration(150);

        // Replays the progress fill to the item's level; a subclass whose init hook never looks up
        // the bar leaves it null, and the step is skipped.
        if (progressBar != null) {
            progressBar.startProgressAnim(item.progress);
        }
    }

}
