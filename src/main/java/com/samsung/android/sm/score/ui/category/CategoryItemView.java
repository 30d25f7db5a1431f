/*
 * Builds one dashboard category row. The constructor reads the icon, title and divider flag from
 * XML attributes, inflates the row and looks up its child views. It also hides the info block and
 * the issue block. bindMainInfo writes the combined main text, then calls the overridable
 * setSubInfo and setProgress, so subclasses can swap how sub info and progress are shown.
 * updateIssueContainer rebuilds the issue row: a title picked by category type, up to three app
 * icons and a "+N" badge for the rest. fadeIn reveals a hidden group.
 */
package com.samsung.android.sm.score.ui.category;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.Locale;

import ma.StyleableIds;

import p3.TextFormatter;

import xc.AppIconLoader;

import zf.CategoryData;

public class CategoryItemView extends LinearLayout {
    public final TextView mainInfoDescText;
    public LinearLayout subInfoDescLayout;
    public TextView subInfoDescText;
    public TextView subInfoDescTextSub;

    public ProgressBar progressBar;

    public final ViewGroup issueContainer;
    public final LinearLayout issueAppIconContainer;
    public final TextView issueTitleText;
    public Drawable icon;
    public String titleText;
    /**
     * Defaults to true, and setStyleable also falls back to true when the attribute is absent.
     */
    public boolean dividerVisible = true;
    public final ViewGroup categoryInfoContainer;

    public final Context context;

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        removeAllViews();
        // Must run before inflation, because the title, divider and icon lines below read the
        // fields it fills.
        setStyleable(attrs);
        LayoutInflater.from(context).inflate(R.layout.dashboard_category_item_view, this);
        TextView title = findViewById(R.id.title_text);
        title.setText(titleText);
        findViewById(R.id.divider_line).setVisibility(dividerVisible ? View.VISIBLE : View.GONE);

        ImageView titleImg = findViewById(R.id.title_img);
        titleImg.setImageDrawable(icon);
        // Requires the icon attribute to be set. Without it, getDrawable() yields null here.
        titleImg.getDrawable().setTint(context.getColor(R.color.dashboard_category_icon_color_theme));


        categoryInfoContainer = findViewById(R.id.category_info_container);
        // INVISIBLE rather than GONE keeps the row's height reserved until the info is shown, for
        // example with fadeIn.
        categoryInfoContainer.setVisibility(View.INVISIBLE);

        mainInfoDescText = findViewById(R.id.main_info_desc_text);
        // Both are overridable hooks, and a subclass override runs here, inside the base
        // constructor, before the subclass constructor body.
        initSubInfoViews();
        initProgressBar();

        issueContainer = findViewById(R.id.issue_container);
        issueContainer.setVisibility(View.GONE);

        issueAppIconContainer = findViewById(R.id.issue_app_icon_container);
        issueTitleText = findViewById(R.id.issue_title_text);
    }

    private void setStyleable(AttributeSet attrs) {
        // The indexes into the styleable array map 1 to the icon, 4 to the title and 0 to the
        // divider flag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CategoryItemView);
        icon = typedArray.getDrawable(1);
        titleText = typedArray.getString(4);
        dividerVisible = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    public void initSubInfoViews() {
        subInfoDescLayout = findViewById(R.id.sub_info_desc_layout);
        subInfoDescText = findViewById(R.id.sub_info_desc_text);
        subInfoDescTextSub = findViewById(R.id.sub_info_desc_text_sub);
    }

    public void initProgressBar() {
        progressBar = findViewById(R.id.rc_progress);
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgressColor(context.getColor(R.color.round_corner_progress_bar_state_excellent_color_theme));
        // Starts empty; bindMainInfo later supplies the real level and color through setProgress.
        progressBar.setProgress(0.0f);
    }

    public final void bindMainInfo(CategoryData data) {
        String mainStateText = data.mainText;
        String mainInfoSubText = data.mainSubText;
        // The main text and its sub text are merged into one styled CharSequence, so both sit in a
        // single TextView.
        mainInfoDescText.setText(TextFormatter.getStyledText(context, R.style.DashBoardCategoryMainInfoStyle, mainStateText, mainInfoSubText));

        // Sub info is set before progress; the security subclass overrides both calls.
        setSubInfo(data);
        setProgress(data);
    }

    private void setProgressLevel(int level) {
        progressBar.setProgress(level);
    }

    private void setProgressColor(int colorType) {
        progressBar.setProgressColor(colorType);
    }

    public final synchronized void addIssueAppIcons(AppIconLoader iconLoader, ArrayList<AppData> issueList) {
        // Copying the list keeps the count and indexes below fixed even if the caller's list
        // changes; the AppData elements themselves are shared.
        ArrayList<AppData> shallowCopyIssueList = new ArrayList<>(issueList);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int mAppLimitCount = 3;
        // With 5 apps, maxCount is 3 and associateAppsCount is 2, giving three icons plus "+2".
        // With 2 apps, associateAppsCount is -1, so no badge is added. An empty list adds nothing.
        int maxCount = Math.min(shallowCopyIssueList.size(), mAppLimitCount);
        int associateAppsCount = shallowCopyIssueList.size() - mAppLimitCount;

        for (int i = 0; i < maxCount; i++) {
            // Passing this as parent with attachToRoot false gives the inflated view LinearLayout
            // params without attaching it, so the cast below works.
            View imageContainer = inflater.inflate(R.layout.dashboard_issue_container_app_icon, this, false);
            ImageView image = imageContainer.findViewById(R.id.imageView);
            AppData item = shallowCopyIssueList.get(i);
            iconLoader.loadIcon(item.getIconKey(), image);

            // Only the first icon loses its start margin, so the row lines up with the container's
            // start edge while later icons keep their spacing.
            if (i == 0) {
                LayoutParams params = (LayoutParams) image.getLayoutParams();
                params.setMarginStart(0);
                image.setLayoutParams(params);
            }
            issueAppIconContainer.addView(image);
        }

        if (associateAppsCount > 0) {
            final View imageContainer = inflater.inflate(R.layout.dashboard_issue_container_final_icon, this, false);
            TextView textView = imageContainer.findViewById(R.id.textView);
            // The badge counts the apps beyond the three shown icons, e.g. "+2".
            textView.setText("+" + associateAppsCount);
            issueAppIconContainer.addView(imageContainer);
        }
    }

    /**
     * Types 1, 3 and 4 use plural strings, and type 2 uses a fixed string. Any other type leaves
     * the previous title text in place.
     */
    public final void setIssueTitle(int type, int appSize) {
        switch (type) {
            case 1:
                // appSize is passed twice: once to choose the plural form and once as the number
                // in the text.
                issueTitleText.setText(context.getResources().getQuantityString(R.plurals.sb_detail_dashboard_summary_draining_plurals, appSize, appSize));
                break;
            case 2:
                issueTitleText.setText(context.getString(R.string.dashboard_category_low_storage_title_remaining));
                break;
            case 3:
                issueTitleText.setText(context.getResources().getQuantityString(R.plurals.sb_detail_dashboard_summary_abnormal_memory_plurals, appSize, appSize));
                break;
            case 4:
                issueTitleText.setText(context.getResources().getQuantityString(R.plurals.dashboard_malware_apps_plurals, appSize, appSize));
                break;
        }
    }

    /**
     * Shares this view's monitor with addIssueAppIcons; the nested call re-enters the lock, since
     * Java monitors are reentrant.
     */
    public final synchronized void updateIssueContainer(AppIconLoader iconLoader, CategoryData data, boolean isFirstBind) {
        // Clearing first stops icons from piling up over repeated binds. On a non-first bind the
        // row is simply left empty.
        issueAppIconContainer.removeAllViews();
        if (!isFirstBind) {
            return;
        }

        setIssueTitle(data.categoryType, data.issueApps.size());
        addIssueAppIcons(iconLoader, data.issueApps);
    }

    private void setSubInfoDescText(String text) {
        subInfoDescText.setText(text);
    }

    private void setSubInfoDescTextSub(String text) {
        subInfoDescTextSub.setText(text);
        // The sub text is made visible on every bind, even when the text is empty.
        subInfoDescTextSub.setVisibility(View.VISIBLE);
    }

    public void setDescriptionTTS(CharSequence tts) {
        // The spoken text is attached to the layout holding both sub texts, not to either
        // TextView.
        subInfoDescLayout.setContentDescription(tts);
    }

    public void setProgress(CategoryData data) {
        setProgressLevel(data.progressLevel);
        setProgressColor(data.stateColor);
    }

    public void setSubInfo(CategoryData data) {
        setSubInfoDescText(data.subInfoText);
        setSubInfoDescTextSub(data.subInfoSubText);
        setDescriptionTTS(data.descriptionTts);

        // Urdu keeps the sub info laid out left to right
        String language = Locale.getDefault().getLanguage();
        if ("ur".equals(language)) {
            // Only forces LTR; nothing shown here sets the direction back for other languages.
            subInfoDescLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public static void fadeIn(ViewGroup viewGroup) {
        // Alpha is set to 0 before the view becomes visible so it never flashes at full opacity.
        // It waits 150 ms, then fades over 150 ms. setListener(null) drops any listener left on
        // the view's animator.
        viewGroup.setAlpha(0.0f);
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.animate()
                .alpha(1.0f)
                .setDuration(150)
                .setStartDelay(150)
                .setListener(null);
    }
}
