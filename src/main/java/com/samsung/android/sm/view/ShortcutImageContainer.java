/*
 * Frame layout for a shortcut icon, with a normal and an error image stacked in an inner container
 * plus an optional badge in the top end corner. setupIcons must run before the other methods have
 * views to act on, and it rebuilds the children each time. setErrorState switches which image is
 * shown and whether the badge is visible. getErrImageAnimator supplies a 0-to-1 animator bound to
 * this container, and onMeasure sets the inner container's margins from the badge size dimension.
 */
package com.samsung.android.sm.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ViewTags;
import com.samsung.android.sm.util.LayoutParamsUtils;

public class ShortcutImageContainer extends FrameLayout {
    private final float baseIconSize = 7.8f;
    private final float iconScaleRatio = 0.75f;
    private final float badgeSizeRatio = 9.3f;
    private final float badgeMarginRatio = 8.55f;
    private final float errorIconRatio = 0.08064516f;

    private Context context;
    private FrameLayout iconContainer;
    private TextView badgeView;
    ImageView normalIcon;
    ImageView errorIcon;

    public ShortcutImageContainer(Context context) {
        super(context);
        setContext(context);
    }

    public ShortcutImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public ShortcutImageContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int inputSpecWidth, int inputSpecHeight) {
        int width = MeasureSpec.getSize(inputSpecWidth);
        int height = MeasureSpec.getSize(inputSpecHeight);
        int widthMode = MeasureSpec.getMode(inputSpecWidth);
        int heightMode = MeasureSpec.getMode(inputSpecHeight);

        if (iconContainer != null) {
            MarginLayoutParams iconParams = (MarginLayoutParams) iconContainer.getLayoutParams();
            if (iconParams != null) {
                // Every measure pass sets all four margins of the inner container to 30% of the
                // badge size dimension, truncated, e.g. 20px gives 6px.
                int flowerMargin = (int) (getResources().getDimensionPixelSize(R.dimen.scoreboard_shortcut_badge_size) * 0.3f);
                LayoutParamsUtils.setMargins(iconParams, flowerMargin, flowerMargin, flowerMargin, flowerMargin);
                iconContainer.setLayoutParams(iconParams);
            }
        }

        // The specs are rebuilt from the same size and mode, so the superclass measures with the
        // given constraints.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    public void setupIcons(int normalIconDrawableId, int errorIconDrawableId, int iconContainerId, boolean needBadge) {
        // Previous children are removed so repeated calls do not stack views.
        if (getChildCount() > 0) {
            removeAllViewsInLayout();
        }

        iconContainer = new FrameLayout(context);
        iconContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iconContainer.setId(iconContainerId);

        normalIcon = new ImageView(context, null, 0, R.style.ScoreboardShortcutImageViewStyle);
        normalIcon.setImageResource(normalIconDrawableId);
        iconContainer.addView(normalIcon);

        // The error image sits over the normal one in the same container and starts hidden.
        errorIcon = new ImageView(context, null, 0, R.style.ScoreboardShortcutImageViewStyle_Error);
        errorIcon.setImageResource(errorIconDrawableId);
        errorIcon.setVisibility(View.INVISIBLE);
        iconContainer.addView(errorIcon);

        addView(iconContainer);

        // The badge is aligned to the top end corner and starts hidden; setErrorState shows it
        // only in the error state.
        if (needBadge) {
            LayoutParams badgeLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            badgeLayoutParams.gravity = Gravity.TOP | Gravity.END;
            badgeView = new TextView(context, null, 0, R.style.ScoreboardShortcutBadgeStyle);
            addView(badgeView, badgeLayoutParams);
            badgeView.setVisibility(View.INVISIBLE);
        }

        normalIcon.setTag(ViewTags.Type.SHORTCUT_BTN);
        errorIcon.setTag(ViewTags.Type.SHORTCUT_BTN);
    }

    public void setErrorState(int state) {
        // Only state 3 shows the error image and the badge; any other value shows the normal image
        // and hides the badge. The null checks allow calls before setupIcons.
        if (state == 3) {
            if (normalIcon != null) normalIcon.setVisibility(View.INVISIBLE);
            if (errorIcon != null) errorIcon.setVisibility(View.VISIBLE);
            if (badgeView != null) badgeView.setVisibility(View.VISIBLE);
        } else {
            if (normalIcon != null) normalIcon.setVisibility(View.VISIBLE);
            if (errorIcon != null) errorIcon.setVisibility(View.INVISIBLE);
            if (badgeView != null) badgeView.setVisibility(View.INVISIBLE);
        }
    }

    public ValueAnimator getErrImageAnimator() {
        // The caller starts the returned animator; both of its listeners receive this container.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ErrorImageUpdateListener(this));
        animator.addListener(new ErrorImageAnimatorListener(this));
        return animator;
    }

    public View getIconViews() {
        // Null until setupIcons runs.
        return iconContainer;
    }

    public void setBadgeText(String text) {
        if (badgeView != null) {
            badgeView.setText(text);
        }
    }
}
