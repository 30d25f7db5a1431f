/*
 * Builds the 1x1 optimize widget. resolveLayout picks one of three layouts from the home-screen
 * options stored for this widget id, and refresh sizes the label and icon from those same options,
 * then applies light or dark colors. onUpdate switches between the idle button and an animated
 * progress image according to mode, and updateRemoteViews wires the tap to the optimization
 * service. The options hsIconSize and hsIsHorizontalIcon are read again on every call rather than
 * cached, so the layout choice and the sizing agree only while those options stay unchanged
 * between calls.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.SemRemoteViewsDrawableAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.m0_2;

import com.samsung.android.lool.R;

import app.log.LogUtil;
import anomaly.display.RangeUtils;
import ak.WidgetViewUtil;
import com.samsung.android.compat.SemRemoteViews;

public final class Widget1x1View extends BaseWidgetView {
    private static final String TAG = "SmWidget.View.1x1";
    public final WidgetViewUtil iconSizeHelper;

    public Widget1x1View(Context context, m0_2 adapter) {
        super(context, adapter);
        this.iconSizeHelper = new WidgetViewUtil();
    }

    @Override // app.widget.BaseWidgetView
    public final void refresh() {
        int widgetId = this.config.widgetId;
        this.iconSizeHelper.getClass();
        Context context = this.context;
        // The sizing block runs only when the launcher has supplied a positive hsIconSize; with no
        // options or a size of 0 the widget keeps the sizes from its layout, which is the
        // icon-only layout that resolveLayout returns in that case.
        int iconSize = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId).getInt("hsIconSize", 0);
        if (iconSize > 0) {
            Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(this.config.widgetId);
            int hsIconSize = options.getInt("hsIconSize", 0);
            if (hsIconSize > 0) {
                int textSize = options.getInt("hsTextSize", 0);
                int textPadding = options.getInt("hsTextPadding", 0);
                int iconPadding = options.getInt("hsIconPadding", 0);
                int maxLines = options.getInt("hsTextMaxLine", 1);
                // A missing hsWidgetTotalPadding becomes an empty Rect, so the vertical icon
                // padding computed below subtracts 0.
                Rect totalPadding = (Rect) options.getParcelable("hsWidgetTotalPadding");
                float density = context.getResources().getDisplayMetrics().density;
                boolean rtl = RangeUtils.isRtl(context);
                if (totalPadding == null) {
                    totalPadding = new Rect();
                }
                // The text size arrives in pixels and is converted to dp, then truncated at the
                // int cast: 42 px at density 3.0 gives 14 dp, while 40 px at density 2.625 gives
                // 15.2, applied as 15.
                float textSizeDp = textSize / density;
                float textPaddingPx = textPadding;
                float iconPaddingPx = iconPadding;
                // Each pixel value is logged next to its dp equivalent in parentheses, followed by
                // the padding rect, line limit and layout direction.
                Log.i(TAG, hsIconSize + "(" + hsIconSize / density + ") / " + textSize + "(" + textSizeDp + ") / " + textPadding + "(" + textPaddingPx / density + ") / " + iconPadding + "(" + iconPaddingPx / density + ") / " + totalPadding + " / " + maxLines + " / " + rtl);
                this.adapter.R(R.id.widget_1x1_text, 0, this.content);
                Object content = this.content;
                int textSizeSp = (int) textSizeDp;
                this.adapter.getClass();
                // Here content is a RemoteViews, or a View whose ids are looked up directly. The
                // instanceof checks skip ids that are missing or have an unexpected type.
                if (content instanceof RemoteViews) {
                    RemoteViews remoteViews = (RemoteViews) content;
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, the same unit the View path below
                    // uses, so both kinds of content get the same dp size.
                    remoteViews.setTextViewTextSize(R.id.widget_1x1_text, 1, textSizeSp);
                    remoteViews.setInt(R.id.widget_1x1_text, "setMaxLines", maxLines);
                    // Width and height both take hsIconSize in pixels, making the icon area a
                    // square of that many pixels per side.
                    remoteViews.setViewLayoutWidth(R.id.widget_1x1_clean_icon_layout, hsIconSize, TypedValue.COMPLEX_UNIT_PX);
                    remoteViews.setViewLayoutHeight(R.id.widget_1x1_clean_icon_layout, hsIconSize, TypedValue.COMPLEX_UNIT_PX);
                }
                View textView = content instanceof View ? ((View) content).findViewById(R.id.widget_1x1_text) : null;
                if (textView instanceof TextView) {
                    ((TextView) textView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
                }
                // Each lookup repeats the instanceof test on content, so a View that lacks one id
                // skips only that one setting.
                View textView2 = this.content instanceof View ? ((View) this.content).findViewById(R.id.widget_1x1_text) : null;
                if (textView2 instanceof TextView) {
                    ((TextView) textView2).setMaxLines(maxLines);
                }
                View iconLayout = this.content instanceof View ? ((View) this.content).findViewById(R.id.widget_1x1_clean_icon_layout) : null;
                if (iconLayout instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) iconLayout;
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    // Changing the existing LayoutParams and setting them back is what makes the
                    // view lay out again with the new width; the height pass below does the same
                    // for height.
                    layoutParams.width = hsIconSize;
                    viewGroup.setLayoutParams(layoutParams);
                }
                View iconLayout2 = this.content instanceof View ? ((View) this.content).findViewById(R.id.widget_1x1_clean_icon_layout) : null;
                if (iconLayout2 instanceof ViewGroup) {
                    ViewGroup viewGroup2 = (ViewGroup) iconLayout2;
                    ViewGroup.LayoutParams layoutParams2 = viewGroup2.getLayoutParams();
                    layoutParams2.height = hsIconSize;
                    viewGroup2.setLayoutParams(layoutParams2);
                }
                // In the horizontal layout the raw icon padding is passed to the adapter's Q with
                // 4. Otherwise the launcher's top padding is subtracted first, so iconPadding 24
                // and totalPadding.top 8 give 16, passed with 1.
                if (isHorizontalIcon()) {
                    this.adapter.Q(iconPaddingPx, 4, this.content);
                } else {
                    this.adapter.Q(iconPadding - totalPadding.top, 1, this.content);
                }
                // Text padding goes through Q with 5 in the horizontal layout and with 3
                // otherwise.
                this.adapter.Q(textPaddingPx, isHorizontalIcon() ? 5 : 3, this.content);
            }
        }
        // A textColor of 0 selects the light variants for both the optimize icon and the label;
        // any other value selects the dark variants.
        if (this.config.textColor == 0) {
            this.adapter.H(R.id.widget_button_optimize_image, this.context.getResources().getColor(R.color.widget_optimize_icon_color_light, null), this.content);
            this.adapter.N(R.id.widget_1x1_text, this.context.getResources().getColor(R.color.widget_1x1_title_text_color_light, null), this.content);
        } else {
            this.adapter.H(R.id.widget_button_optimize_image, this.context.getResources().getColor(R.color.widget_optimize_icon_color_dark, null), this.content);
            this.adapter.N(R.id.widget_1x1_text, this.context.getResources().getColor(R.color.widget_1x1_title_text_color_dark, null), this.content);
        }
        // The label text is set on every refresh, with a shadow only for the default
        // configuration, whether or not the sizing block ran.
        boolean needShadow = isDefaultConfig();
        this.adapter.M(this.content, R.id.widget_1x1_text, buildShadowedText(this.context.getString(R.string.widget_optimize_button), needShadow));
    }

    @Override // app.widget.BaseWidgetView
    public final void onUpdate() {
        int progressImageId;
        LogUtil.logValue(this.mode, "status = ", TAG);
        // Mode 2 swaps the optimize image for a progress image. Mode 4 only passes false to E for
        // the click layout. Mode 3, or any unlisted mode, passes true to E and reverses the image
        // swap.
        switch (this.mode) {
            case 2:
                this.adapter.E(R.id.widget_1x1_click_layout, this.content, false);
                this.adapter.R(R.id.widget_button_optimize_image, 8, this.content);
                m0_2 adapter = this.adapter;
                Object obj = this.content;
                if (this.config.textColor == 0) {
                    // The progress image follows the same textColor rule as refresh: 0 picks the
                    // light variant, anything else the dark one.
                    progressImageId = R.id.widget_button_progress_image_light;
                } else {
                    progressImageId = R.id.widget_button_progress_image_dark;
                }
                adapter.R(progressImageId, 0, obj);
                // The animation call casts content to RemoteViews, so mode 2 requires RemoteViews
                // content; View content would throw ClassCastException here.
                SemRemoteViews.semSetAnimation(((RemoteViews) this.content), new SemRemoteViewsDrawableAnimation(progressImageId, true, R.drawable.widget_ic_optimize_avd_1x1));
                return;
            case 3:
            default:
                this.adapter.E(R.id.widget_1x1_click_layout, this.content, true);
                // Both progress variants receive 8, because mode 2 may have used either one,
                // depending on textColor at that time.
                this.adapter.R(R.id.widget_button_progress_image_dark, 8, this.content);
                this.adapter.R(R.id.widget_button_progress_image_light, 8, this.content);
                this.adapter.R(R.id.widget_button_optimize_image, 0, this.content);
                return;
            case 4:
                this.adapter.E(R.id.widget_1x1_click_layout, this.content, false);
                return;
        }
    }

    @Override // app.widget.BaseWidgetView
    public final void updateRemoteViews(RemoteViews remoteViews) {
        // The intent is limited to this package. With request code 0 and FLAG_UPDATE_CURRENT, a
        // later call updates the existing PendingIntent instead of creating a new one, and
        // FLAG_IMMUTABLE prevents the holder from filling in its contents.
        Intent intent = new Intent("com.samsung.android.sm.ACTION_OPTIMIZATION");
        intent.setPackage(this.context.getPackageName());
        remoteViews.setOnClickPendingIntent(R.id.widget_1x1_click_layout, PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    @Override // app.widget.BaseWidgetView
    public final int resolveLayout(int orientation) {
        // The orientation argument is ignored, because the layout depends only on this widget's
        // options. A positive hsIconSize picks the landscape or portrait text layout according to
        // hsIsHorizontalIcon, and 0 or a missing key picks the icon-only layout.
        int id = this.config.widgetId;
        WidgetViewUtil widgetViewUtil = this.iconSizeHelper;
        Context context = this.context;
        widgetViewUtil.getClass();
        int iconSize = AppWidgetManager.getInstance(context).getAppWidgetOptions(id).getInt("hsIconSize", 0);
        if (iconSize > 0) {
            if (isHorizontalIcon()) {
                return R.layout.widget_1x1_layout_land;
            }
            return R.layout.widget_1x1_layout_port;
        }
        return R.layout.widget_1x1_layout_icon_only;
    }

    public final boolean isHorizontalIcon() {
        // The value is read fresh from the widget options on every call and defaults to false when
        // the key is absent; refresh calls this twice and resolveLayout once.
        boolean isHorizontalIcon = AppWidgetManager.getInstance(this.context).getAppWidgetOptions(this.config.widgetId).getBoolean("hsIsHorizontalIcon", false);
        Log.v(TAG, this.config.widgetId + " need horizontal ? " + isHorizontalIcon);
        return isHorizontalIcon;
    }
}
