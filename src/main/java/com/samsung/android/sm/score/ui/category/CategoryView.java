/*
 * Builds one scoreboard category row. The constructor reads the view's XML attributes into fields,
 * inflates the row layout into this view, and applies those values to the icon, title, description
 * texts, progress bar and divider. After construction, callers drive the row through setters. Most
 * setters update both the stored field and the bound child view. setSecurityProgressBar shows one
 * of the two progress bars and hides the other.
 */
package com.samsung.android.sm.score.ui.category;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.common.app.support.CategoryStyleables;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.progress.ProgressBar;
import com.samsung.android.sm.common.progress.security.SecurityProgressBar;

public class CategoryView extends LinearLayout {
    private Context context;
    private LinearLayout infoContainer;
    private ImageView titleImage;
    private LinearLayout descLayout;
    private TextView descTextView;
    private TextView descSubTextView;
    private ProgressBar progressBar;
    private SecurityProgressBar securityProgressBar;

    private int iconColor;
    private Drawable iconDrawable;
    private String titleText;
    private String descText;
    private String descSubText;
    private boolean descSubTextVisible;
    private boolean dividerVisible;

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    /**
     * Clears any existing children first. setStyleable must run before inflation because every
     * icon, text and visibility value applied below comes from the fields it fills.
     */
    private void initViews(AttributeSet attrs) {
        View view;
        removeAllViews();

        setStyleable(attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views under this LinearLayout, so the
        // lookups below search the attached hierarchy.
        view = inflater.inflate(R.layout.scoreboard_category_item_view, this);

        infoContainer = view.findViewById(R.id.category_info_container);

        titleImage = view.findViewById(R.id.title_img);
        titleImage.setImageDrawable(iconDrawable);
        // The tint goes onto the drawable taken from the attribute; setIconColor later retints
        // this same drawable.
        titleImage.getDrawable().setTint(iconColor);

        TextView titleTextView = view.findViewById(R.id.title_text);
        titleTextView.setText(titleText);

        descLayout = view.findViewById(R.id.category_desc_layout);
        descTextView = view.findViewById(R.id.category_desc_text);
        descTextView.setText(descText);
        descSubTextView = view.findViewById(R.id.category_desc_subtext);
        descSubTextView.setText(descSubText);
        // The sub text is hidden only when its attribute is false, since the attribute defaults to
        // true. A later setDescSubText makes it visible again.
        if (!descSubTextVisible) {
            descSubTextView.setVisibility(GONE);
        }

        progressBar = view.findViewById(R.id.rc_progress);
        // The plain bar starts empty in the moderate color until setProgress or setProgressColor
        // changes it.
        progressBar.setProgressColor(context.getColor(R.color.round_corner_progress_bar_state_moderate_color));
        progressBar.setProgress(0.0F);

        securityProgressBar = view.findViewById(R.id.rc_security_progressbar);
        // The security bar starts hidden; setSecurityProgressBar(true) swaps it in for the plain
        // bar.
        securityProgressBar.setVisibility(GONE);

        View divider = view.findViewById(R.id.divider_line);
        // The divider is shown unless its attribute is false, and no setter shows it again
        // afterwards.
        if (!dividerVisible) {
            divider.setVisibility(GONE);
        }
    }

    // Reads the CategoryView attributes by their index in the styleable array
    private void setStyleable(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, CategoryStyleables.CategoryView);
        // Without a color attribute, the theme's score icon color is used. Both visibility flags
        // below default to true when absent, so a plain XML declaration shows the sub text and the
        // divider.
        iconColor = a.getColor(2, context.getColor(R.color.score_icon_color_theme));
        iconDrawable = a.getDrawable(3);
        titleText = a.getString(4);
        descText = a.getString(1);
        descSubText = a.getString(0);
        descSubTextVisible = a.getBoolean(5, true);
        dividerVisible = a.getBoolean(6, true);
        // Recycling releases the TypedArray, so every value must be read before this line.
        a.recycle();
    }

    public SecurityProgressBar getSecurityProgressBar() {
        return securityProgressBar;
    }

    /**
     * Also forces the sub text visible, even when the attribute hid it at construction.
     */
    public void setDescSubText(String text) {
        descSubText = text;
        descSubTextView.setText(descSubText);
        descSubTextView.setVisibility(VISIBLE);
    }

    public void setDescText(String text) {
        descText = text;
        descTextView.setText(text);
    }

    /**
     * Sets the content description on the whole description layout, so a screen reader announces
     * the given text for that area instead of the child texts.
     */
    public void setDescriptionTTS(CharSequence descriptionTTS) {
        descLayout.setContentDescription(descriptionTTS);
    }

    public void setIconColor(int color) {
        iconColor = color;
        titleImage.getDrawable().setTint(iconColor);
    }

    public void setProgress(int percentage) {
        progressBar.setProgress(percentage);
    }

    public void setProgressColor(int color) {
        progressBar.setProgressColor(color);
    }

    /**
     * true shows the security bar and removes the plain bar; false does the reverse. Either way,
     * exactly one of the two ends up visible.
     */
    public void setSecurityProgressBar(boolean isSecurity) {
        if (isSecurity) {
            securityProgressBar.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        } else {
            securityProgressBar.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * GONE also frees the container's space in the row, not only its drawing.
     */
    public void setVisibilityInfoContainer(boolean isVisible) {
        if (isVisible) {
            infoContainer.setVisibility(VISIBLE);
        } else {
            infoContainer.setVisibility(GONE);
        }
    }

}
