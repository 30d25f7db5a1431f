/*
 * A FrameLayout that, in setupIcons, builds an inner container holding a normal icon and a hidden
 * error icon, plus an optional badge. It then switches between the normal and error looks through
 * setIconState or updateVisibility. onMeasure sizes the inner container from the measured width,
 * using a padding of six percent of that width. setupIcons also writes a scale into the parent's
 * percent layout info, so this view must sit in a PercentRelativeLayout. Until setupIcons runs,
 * the child views are null, and the visibility and badge methods check for that.
 */
package com.samsung.android.sm.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.util.LayoutUtils;
import com.samsung.android.sm.ui.scoreboard.ThemeColors;

public class ShortcutImageContainer extends FrameLayout {
    /**
     * baseScale and paddingRatio match the literals written out in setupIcons and onMeasure.
     */
    private final float baseScale = 4.4F;
    private final float minScale = 0.3F;
    private final float maxScale = 5.0F;
    private final float errorScale = 4.7000003F;
    private final float paddingRatio = 0.060000002F;
    private Context context;
    ImageView iconView;
    ImageView errorIconView;
    private FrameLayout iconContainer;
    private TextView badgeView;

    public ShortcutImageContainer(Context context) {
        super(context);
        this.initContext(context);
    }

    public ShortcutImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initContext(context);
    }

    public ShortcutImageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // For example, a width of 200 gives a padding of 12 and a tempSize of 188. The container
        // becomes 176 by 176, with margins of 12 on three sides and 0 on the fourth, and the
        // height spec becomes 188.
        int padding = (int) ((float) width * 0.060000002F);
        int tempSize = width - padding;
        if (this.iconContainer != null) {
            // The container's layout params are rewritten on every measure pass, before the
            // superclass measures the children with them.
            MarginLayoutParams fl = (MarginLayoutParams) this.iconContainer.getLayoutParams();
            if (fl != null) {
                fl.width = tempSize - padding;
                fl.height = tempSize - padding;
                LayoutUtils.setMargins(fl, padding, padding, padding, 0);
                this.iconContainer.setLayoutParams(fl);
            }
        }

        width = MeasureSpec.makeMeasureSpec(width, widthMode);
        // The height keeps the incoming mode, but its size is replaced by tempSize, so the view is
        // one padding shorter than it is wide.
        height = MeasureSpec.makeMeasureSpec(tempSize, heightMode);
        super.onMeasure(width, height);
    }

    public void setupIcons(float scale, int enableImage, int errorImage, int enableContId, int tts, boolean isEnable) {
        if (this.getChildCount() > 0) {
            // Earlier icons and badges are removed so that repeated calls do not stack children.
            this.removeAllViewsInLayout();
        }

        // A larger scale gives a smaller value: 2.2 gives 2.0 and 4.4 gives 1.0. The cast fails
        // unless the view's params are PercentRelativeLayout params.
        float correctedScale = 4.4F / scale;
        PercentRelativeLayout.LayoutParams relParam = (PercentRelativeLayout.LayoutParams) this.getLayoutParams();
        relParam.getPercentLayoutInfo().a_4 = correctedScale;
        this.requestLayout();
        this.iconContainer = new FrameLayout(this.context, null, 0, R.style.ScoreboardShortcutImageContainerStyle);
        this.iconContainer.setId(enableContId);
        this.iconView = new ImageView(this.context, null, 0, R.style.ScoreboardShortcutImageViewStyle);
        this.iconView.setImageResource(enableImage);
        this.iconContainer.addView(this.iconView);
        this.errorIconView = new ImageView(this.context, null, 0, R.style.ScoreboardShortcutImageViewStyle_Error);
        this.errorIconView.setImageResource(errorImage);
        this.errorIconView.setVisibility(4);
        this.iconContainer.addView(this.errorIconView);
        this.addView(this.iconContainer);
        // The spoken description places the text of the tts string resource into the tts_button
        // string.
        this.iconContainer.setContentDescription(this.context.getString(R.string.tts_button, this.context.getString(tts)));
        // The badge is created only when isEnable is true, and it starts hidden.
        if (isEnable) {
            FrameLayout.LayoutParams layoutParamsView = new FrameLayout.LayoutParams(-2, -2);
            layoutParamsView.gravity = 8388661;
            this.badgeView = new TextView(this.context, null, 0, R.style.ScoreboardShortcutBadgeStyle);
            this.addView(this.badgeView, layoutParamsView);
            this.badgeView.setVisibility(4);
        }

        this.iconView.setTag(ThemeColors.ThemeColorRole.SHORTCUT_BTN);
        this.errorIconView.setTag(ThemeColors.ThemeColorRole.SHORTCUT_BTN);
    }

    public void setIconState(int iconState) {
        // State 3 shows the error icon and the badge and hides the normal icon; any other state
        // reverses this.
        if (iconState == 3) {
            if (this.iconView != null) {
                this.iconView.setVisibility(4);
            }

            if (this.errorIconView != null) {
                this.errorIconView.setVisibility(0);
            }

            if (this.badgeView != null) {
                this.badgeView.setVisibility(0);
            }
        } else {
            if (this.iconView != null) {
                this.iconView.setVisibility(0);
            }

            if (this.errorIconView != null) {
                this.errorIconView.setVisibility(4);
            }

            if (this.badgeView != null) {
                this.badgeView.setVisibility(4);
            }
        }

    }

    public void updateVisibility(int state, int issueCounter, int shortcutCounter) {
        // Unlike setIconState, the error look also needs a positive issueCounter, and in the
        // normal look the badge stays visible while shortcutCounter is nonzero. For example, state
        // 3 with no issues and two shortcuts shows the normal icon with the badge.
        if (state == 3 && issueCounter > 0) {
            if (this.iconView != null) {
                this.iconView.setVisibility(4);
            }

            if (this.errorIconView != null) {
                this.errorIconView.setVisibility(0);
            }

            if (this.badgeView != null) {
                this.badgeView.setVisibility(0);
            }
        } else {
            if (this.iconView != null) {
                this.iconView.setVisibility(0);
            }

            if (this.errorIconView != null) {
                this.errorIconView.setVisibility(4);
            }

            if (this.badgeView != null) {
                if (shortcutCounter != 0) {
                    this.badgeView.setVisibility(0);
                } else {
                    this.badgeView.setVisibility(4);
                }
            }
        }

    }

    public ValueAnimator getErrImageAnimator() {
        // Each call builds a new animator running from 0 to 1, with listeners bound to this view.
        // No duration is set here, so it runs for ValueAnimator's default unless the caller sets
        // one.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        animator.addUpdateListener(new ErrorImageUpdateListener(this));
        animator.addListener(new ErrorImageAnimatorListener(this));
        return animator;
    }

    public View getIconViews() {
        // Returns null until setupIcons has run.
        return this.iconContainer;
    }

    public void setBadgeText(String text) {
        // Does nothing when no badge has been created.
        if (this.badgeView != null) {
            this.badgeView.setText(text);
        }

    }
}
