/*
 * Renders a card with an app's daily average foreground, background and total battery time over
 * the last seven days, plus optional usage for a chosen date or hour. The constructor inflates the
 * layout and finds the child views. bind stores the inputs and the weekly stats, and updateView
 * must follow it to fill the texts and animate the bar to the foreground share. The weekly figures
 * are looked up by uid in the weekly stats, while the dated figures come directly from the entity
 * passed to bind.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.battery5.BatteryUsageState;
import app.battery5.DeviceUsageEntity;

import app.util.TimeFormatUtils;

public class BatteryUsageProgressBarView extends RoundedCornerLinearLayout {
    public TextView titleView;
    public TextView totalTimeView;
    public ProgressBar progressBar;
    public TextView activeTimeView;
    public TextView backgroundTimeView;
    public LinearLayout infoContainer;
    public TextView infoTitleView;
    public TextView activeUsageView;
    public TextView backgroundUsageView;
    public DeviceUsageEntity usageStats;
    public int limitState;
    public int listType;
    public AppUsageEntity usageEntity;
    public Calendar dateInfo;
    public Context context;

    /**
     * Scans the weekly map's values linearly, and the first entry with a matching uid wins. With
     * no match, a new AppUsageEntity(0) is returned, so the caller never gets null.
     */
    public final AppUsageEntity findEntityByUid(DeviceUsageEntity uUsageStats, int uid) {
        AppUsageEntity uageEntity = new AppUsageEntity(0);
        for (AppUsageEntity uageEntity2 : uUsageStats.getAppUsageMap().values()) {
            if (uageEntity2.getUid() == uid) {
                uageEntity = uageEntity2;
                break;
            }
        }
        return uageEntity;
    }

    public void initViews() {
        View.inflate(this.context, R.layout.battery_usage_detail_progressbar_view, this);
        titleView = findViewById(R.id.progress_view_title);
        totalTimeView = findViewById(R.id.total_time_tv);
        progressBar = findViewById(R.id.usage_detail_Progressbar);
        activeTimeView = findViewById(R.id.active_time_tv);
        backgroundTimeView = findViewById(R.id.background_time_tv);
        infoContainer = findViewById(R.id.usage_detail_info_container);
        infoTitleView = findViewById(R.id.usage_detail_info_title);
        activeUsageView = findViewById(R.id.usage_detail_active_tv);
        backgroundUsageView = findViewById(R.id.usage_detail_background_tv);
    }

    /**
     * Both the visible text and the spoken description use whole minutes, truncated. Anything
     * under 60,000 ms, including 0 and negative values, is replaced by the less-than-one-minute
     * strings.
     */
    public final void setDurationText(TextView view, long mills) {
        Resources resources = this.context.getResources();
        String string = resources.getString(R.string.battery_graph_less_than_1m);
        String string2 = resources.getString(R.string.battery_graph_less_than_1m_tts);
        String text = TimeFormatUtils.formatDuration(this.context, TimeUnit.MILLISECONDS
                .toMinutes(mills));
        String description = TimeFormatUtils.getTtsTimeString(this.context, TimeUnit.MILLISECONDS
                .toMinutes(mills));

        // Durations under one minute are shown as "less than 1m"
        if (mills < 60 * 1000) {
            text = string;
            description = string2;
        }

        view.setText(text);
        view.setContentDescription(description);
    }

    public void updateView() {
        titleView.setText(getResources().getString(R.string.battery_graph_app_detail_last_7days_progressview_title));

        // Requires bind to have set usageStats. The averages come from the weekly entry for this
        // uid, not from usageEntity.
        AppUsageEntity findEntityByUid = findEntityByUid(this.usageStats, this.usageEntity.getUid());
        long foregroundUsage = findEntityByUid.getForegroundUsage();
        long backgroundUsage = findEntityByUid.getBackgroundUsage();
        // Each part is truncated to whole minutes before summing and converting back to ms, so
        // leftover seconds are dropped. For example, fg 90,000 ms and bg 150,000 ms give
        // (1+2)×60,000 = 180,000 ms.
        long minutes = (TimeUnit.MILLISECONDS.toMinutes(foregroundUsage)
                + TimeUnit.MILLISECONDS.toMinutes(backgroundUsage)) * 60 * 1000;

        // Daily averages over the last 7 days
        setDurationText(totalTimeView, minutes / 7);
        // These averages use the raw ms values. With the numbers above they are 12,857 and 21,428
        // ms, and the total average is 25,714 ms, so all three show as less than 1m.
        setDurationText(activeTimeView, foregroundUsage / 7);
        setDurationText(backgroundTimeView, backgroundUsage / 7);

        // List type 0 hides the dated section. Type 2 appends the hour of dateInfo to the date
        // title, and other non-zero types show the date only. dateInfo must be non-null on these
        // paths.
        if (listType == 0) {
            infoContainer.setVisibility(View.GONE);
        } else {
            Locale dateLocale = Locale.getDefault();
            // Uses the default locale's best month-and-day pattern, so the field order and
            // separators follow that locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(
                    dateLocale,
                    "MMM d"), dateLocale);
            String format = simpleDateFormat.format(dateInfo.getTime());
            String string = String.format(getResources()
                    .getString(R.string.battery_graph_app_detail_usage_for), format);

            if (listType == 2) {
                string += " " + String.format(getResources()
                                .getString(R.string.battery_graph_app_detail_usage_for_time),
                        TimeFormatUtils.formatHourOfDay(context, dateInfo.get(Calendar.HOUR_OF_DAY)));
            }

            infoContainer.setVisibility(View.VISIBLE);
            infoTitleView.setText(string);
            setDurationText(activeUsageView, usageEntity.getForegroundUsage());
            setDurationText(backgroundUsageView, usageEntity.getBackgroundUsage());
        }

        // The bar shows the foreground share as a truncated whole percent, and 0 when there is no
        // usage at all. For example, 90,000 of 240,000 ms gives 37.
        long totalUsage = foregroundUsage + backgroundUsage;
        long percent = 0;
        if (totalUsage != 0) {
            percent = (foregroundUsage * 100) / totalUsage;
        }
        progressBar.startProgressAnim((int) percent & 0xffffffff);
    }

    /**
     * Stores the inputs for updateView. usageStats is replaced only when the result is valid, so
     * an invalid result keeps the previous weekly stats, which are null before the first valid
     * bind.
     */
    public void bind(int limitState, int listType, BatteryUsageState result, AppUsageEntity uageEntity, Calendar calendar) {
        this.limitState = limitState;
        this.listType = listType;
        usageEntity = uageEntity;
        dateInfo = calendar;
        result.getBatteryUsageWeeklyList();
        if (result.isValid()) {
            usageStats = result.getBatteryUsageWeeklyList();
        }
    }

    /**
     * The layout is inflated and the views are looked up here, so they exist before bind or
     * updateView is called.
     */
    public BatteryUsageProgressBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }
}
