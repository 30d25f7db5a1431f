/*
 * Draws the battery-level chart since the last charge: the measured level, a straight estimate
 * down to empty and, when power saving would last longer, a second power saving estimate. The
 * constructor builds a PowerModeConfig from per-setting objects, which updateDataSet queries for
 * remaining usage times in minutes. init must run first: it finds the views, sets both axes to
 * 0–100 (x mirrored to -100–0 for right-to-left locales), and installs renderers and placeholder
 * data. updateDataSet then turns a BatteryUsageState into data sets, and updateGraphView fills the
 * texts, highlights and gradient and redraws through refreshChart.
 */
package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.core.view.ViewCompat;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.graph.LastChargeCombinedChart;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut90;

import app.backup.SupportUtils;
import app.battery.JalviBexHelper;
import app.battery.PowerSavingNudgeHelper;
import app.battery.rut.RutUtils;
import app.battery5.BatteryEventEntity;
import app.battery5.BatteryUsageState;
import app.care.background.TaskRunnable;
import app.powermode.PowerModeSettingUtils;
import app.powermode2.PowerModeUtils;
import app.powermode3.AccessibilitySetting;
import app.powermode3.AppStateCollector;
import app.powermode3.AodSetting;
import app.powermode3.BrightnessSetting;
import app.powermode3.ChinaSetting;
import app.powermode3.ClearDataAction4;
import app.powermode3.ClearDataAction7;
import app.powermode3.ClearDataActionMode;
import app.powermode3.ClearDataResultFactory;
import app.powermode3.DarkModeSetting;
import app.powermode3.PowerModeConfig;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.PowerModeHandler;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ScreenTimeOutPowerMode;
import app.util.BatteryIntentUtils;
import app.util.RoleDescriptionDelegate;
import app.util.TimeFormatUtils;
import analytics.events.AppUtils;
import app.common.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Extends BaseGraphView for its context and isRtl flag; isRtl decides every mirroring step below.
 */
public final class LastChargeGraphView extends BaseGraphView {
    public TextView mStoppedChargingText;
    public TextView mLastChargedToText;
    public LinearLayout mPreviewDescription;
    public LinearLayout mDetailDescription;
    public LastChargeCombinedChart mChart;
    public SeslProgressBar mProgressCircle;
    public LinearLayout mGraphContainer;
    public LinearLayout mPsmLegend;
    /**
     * Level at the start of the period, drawn as the first point at x = 0.
     */
    public int mLastChargeLevel;
    public List mBatteryEvents;
    /**
     * Current battery percentage: the end of the measured line and the start of each estimate.
     */
    public double mCurrentLevel;
    /**
     * Timestamp of the newest battery event; together with mChargeStartTime it fixes the measured
     * span in getXValue.
     */
    public long mLastEventTime;
    /**
     * Remaining usage minutes for the estimate line; after updateDataSet it is never 0 or
     * negative, since such values become 1440.
     */
    public int mRut;
    /**
     * Minutes reported by RutUtils, kept unchanged; 0 or less prevents the power saving estimate.
     */
    public int mOriginalRut;
    /**
     * Minutes with power saving, added to the measured span to form the x range's denominator in
     * getXValue.
     */
    public int mPsmRut;

    public u7.b_2 mCurrentTimeSet;
    public u7.j_2 mBatteryLevelSet;
    public u7.j_2 mEstimatedSet;
    public u7.b_2 mCurrentLevelSet;
    public u7.j_2 mPsmEstimatedSet;
    public boolean mIsMaxReached;
    /**
     * Holds isCharging() of the state; when true, the preview text, current-level highlight and
     * estimate gradient are skipped.
     */
    public boolean mStoppedCharging;
    /**
     * Start of the x range, taken from the state's getLastUpdateTime(); x = 0 maps to this time.
     */
    public long mChargeStartTime;
    /**
     * 102 shows the preview description and 103 shows the detail one; other values show neither.
     */
    public final int mType;
    /**
     * True only in power mode 0, with a positive reported time and a power saving time longer than
     * mRut.
     */
    public boolean mShouldShowPsm;
    public u7.b_2 mLastChargeLevelSet;
    public u7.h mCombinedData;
    public u7.a_2 mBarData;
    public u7.i_2 mLineData;
    /**
     * Built once in the constructor and queried by updateDataSet for default and alternate
     * remaining times.
     */
    public final PowerModeConfig powerModeDataFactoryNew;

    /**
     * Fills the config's extras map with one setting object per integer key and lets
     * PowerModeSettingUtils add more entries (14 and 15 are passed). Only then does it hand the
     * same map to the result factory and China setting, so both see the finished set.
     */
    public LastChargeGraphView(Context context, int i) {
        super(context);
        mType = i;
        this.powerModeDataFactoryNew = new PowerModeConfig();
        this.powerModeDataFactoryNew.extras = null;
        this.powerModeDataFactoryNew.version = "1";
        this.powerModeDataFactoryNew.context = context;
        SparseArray ext = new SparseArray<>();
        ext.put(8, new ClearDataActionMode(context, 0));
        ext.put(1, new BrightnessSetting(context));
        ext.put(2, new AodSetting(context));
        ext.put(3, new AppStateCollector(context));
        ext.put(5, new ClearDataActionMode(context, 1));
        ext.put(6, new PowerModeRefreshRate(context));
        ext.put(7, new ClearDataAction7(context));
        ext.put(4, new ClearDataAction4(context));
        ext.put(12, new PowerModeEbsSetting(context));
        ext.put(0, new AccessibilitySetting(context));
        ext.put(10, new ScreenTimeOutPowerMode(context));
        ext.put(11, new DarkModeSetting(context));
        PowerModeSettingUtils.putExtraSettings(context, ext, 14, context, 15);

        this.powerModeDataFactoryNew.extras = ext;
        PowerModeHandler handler = new PowerModeHandler(0);
        handler.context = context;
        this.powerModeDataFactoryNew.handler = handler;
        this.powerModeDataFactoryNew.resultFactory = new ClearDataResultFactory(ext);
        this.powerModeDataFactoryNew.chinaSetting = new ChinaSetting(context, ext);
    }

    /**
     * Must run before any method that touches mChart or the text views, since they are only looked
     * up here; it ends by drawing the placeholder data once and applying the limit line.
     */
    public final void init(ViewGroup viewGroup) {
        mGraphContainer = (LinearLayout) viewGroup.findViewById(R.id.last_charge_graph_container);
        mChart = (LastChargeCombinedChart) viewGroup.findViewById(R.id.last_charge_chart);
        mProgressCircle = (SeslProgressBar) viewGroup.findViewById(R.id.last_charge_graph_progress_circle);
        mPreviewDescription = (LinearLayout) viewGroup.findViewById(R.id.last_charge_preview_description);
        mLastChargedToText = (TextView) viewGroup.findViewById(R.id.last_charged_to_text);
        mStoppedChargingText = (TextView) viewGroup.findViewById(R.id.stopped_charging_text);
        mDetailDescription = (LinearLayout) viewGroup.findViewById(R.id.last_charge_detail_description);
        mPsmLegend = (LinearLayout) viewGroup.findViewById(R.id.psm_estimated_legend);
        // The power saving legend starts hidden; updateDataSet shows it only when mShouldShowPsm
        // is true.
        mPsmLegend.setVisibility(View.GONE);
        t7.i_2 axis = mChart.getXAxis();
        axis.a = true;
        axis.p = false;
        axis.B = 2;
        axis.q = false;
        axis.r = true;
        // RTL uses the mirrored range -100 to 0, matching the negated x values used for mirrored
        // entries and highlights.
        if (isRtl) {
            axis.h(-100f);
            axis.g(-0f);
        } else {
            axis.h(0f);
            axis.g(100f);
        }
        mChart.setXAxisRenderer(new BatteryLabelRenderer(context, mChart.getViewPortHandler(), mChart.getXAxis(), mChart.s0));
        // The labeled value axis sits opposite the charge start: on the right in LTR and on the
        // left in RTL.
        t7.j_2 axisChart = isRtl ?  mChart.getAxisLeft() : mChart.getAxisRight();
        axisChart.a = true;
        axisChart.q = false;
        axisChart.p = true;
        axisChart.r = true;
        axisChart.i(2);
        axisChart.h(0f);
        axisChart.g(100f);
        axisChart.f = new LimitAxisFormatter(100);

        // The other value axis keeps the same 0–100 range as the labeled one.
        t7.j_2 onEdgeAxisRight = isRtl ? mChart.getAxisRight() : mChart.getAxisLeft();
        onEdgeAxisRight.a = true;
        onEdgeAxisRight.q = false;
        onEdgeAxisRight.p = false;
        onEdgeAxisRight.r = false;
        onEdgeAxisRight.h(0f);
        onEdgeAxisRight.g(100f);

        // Each side gets a BatteryYAxisRenderer that also receives mType.
        mChart.setRendererLeftYAxis(new BatteryYAxisRenderer(context, mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.r0, mType));
        mChart.setRendererRightYAxis(new BatteryYAxisRenderer(context, mChart.getViewPortHandler(), mChart.getAxisRight(), mChart.s0, mType));

        mChart.getLegend().a = false;
        Resources res = context.getResources();
        // A single zero bar in a set named temp gives the chart data until updateDataSet replaces
        // it.
        List entries = new ArrayList<BarEntry>();
        entries.add(new BarEntry(0f, 0f));
        u7.b_2 ds = new u7.b_2("temp", entries);
        ds.j = false;
        mBarData = new u7.a_2(ds);
        mCombinedData = new u7.h();
        mCombinedData.m(mBarData);
        mChart.setData(mCombinedData);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setAutoScaleMinMaxEnabled(false);
        mChart.f();
        // Left and right offsets are swapped in RTL so the padding mirrors along with the axes.
        mChart.l(
                isRtl ? res.getDimension(R.dimen.last_charge_graph_offset_right) : res.getDimension(R.dimen.last_charge_graph_offset_left),
                res.getDimension(R.dimen.last_charge_graph_offset_top),
                isRtl ? res.getDimension(R.dimen.last_charge_graph_offset_left) : res.getDimension(R.dimen.last_charge_graph_offset_right),
                res.getDimension(R.dimen.last_charge_graph_offset_bottom));
        mChart.setDescription(null);
        mChart.setDragEnabled(false);
        mChart.setClickable(false);
        // With touch, drag and scaling off, the chart takes no gestures.
        mChart.setTouchEnabled(false);
        CombinedChartRenderer2 chartRenderer = new CombinedChartRenderer2(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), 2);
        chartRenderer.context = context;
        chartRenderer.I0();
        mChart.setRenderer(chartRenderer);

        mChart.setDrawOrder(new s7.d_2[]{s7.d_2.LINE, s7.d_2.BAR});
        // The marker is drawn at the highlights that updateGraphView sets.
        CurrentLevelMarkerView markerView = new CurrentLevelMarkerView(context);
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
        mChart.setDrawMarkers(true);

        refreshChart(true);
        updateLimitLine();
        // Accessibility text depends on the variant: 102 also gets a role description, while 103
        // goes through AppUtils.
        if (mType == 102) {
            mGraphContainer.setContentDescription(context.getString(R.string.since_last_charge));
            ViewCompat.setAccessibilityDelegate(mGraphContainer, new RoleDescriptionDelegate(this.context.getString(R.string.battery_usage_graph_tts), 0));
        } else if (mType == 103) {
            AppUtils.setAccessibleDescription(context, mGraphContainer, context.getString(R.string.since_last_charge));
        }

    }

    public final Context getAppContext() {
        return context;
    }

    public final LastChargeCombinedChart getChart() {
        return mChart;
    }

    /** The combined data the chart shows. */
    public final u7.h getGraphData() {
        return mCombinedData;
    }

    /** While charging no estimate is drawn, so its labels are hidden. */
    public final boolean getHideLabels() {
        return mStoppedCharging;
    }

    /** The remaining usage time the device reports, in milliseconds. */
    public final long getRemainingTime() {
        // Example: 90 minutes gives 5,400,000 ms; the long literal keeps large minute counts from
        // overflowing int.
        return mOriginalRut * 60000L;
    }

    /** The remaining usage time the estimate line shows, in milliseconds. */
    public final long getTimeLeft() {
        return mRut * 60000L;
    }

    /** The remaining usage time with power saving, in milliseconds. */
    public final long getPsmRemainingTime() {
        return mPsmRut * 60000L;
    }

    /** The axis is mirrored, so the estimate starts on the left. */
    public final boolean isLeftAligned() {
        return isRtl;
    }

    /**
     * With z true, the Y values animate in over 500 ms; otherwise the chart is only redrawn.
     * Either way, a TaskRunnable is posted 500 ms later, matching the animation length, and a
     * UiTaskRunnable is queued on the chart's message queue.
     */
    public final void refreshChart(boolean z) {
        Resources res = context.getResources();
        if (z) {
            mChart.I.animateY(500, new SineInOut90());
        } else {
            mChart.invalidate();
        }

        mChart.postDelayed(new TaskRunnable(26, this), 500);
        mChart.post(new UiTaskRunnable(2, this, res));
    }

    /**
     * Takes epoch time of battery-event and return X-value of the event from 0 to 100.
     *
     * @param timeStamp time of battery-event
     * @return X-value of given battery-event
     */
    public final float getXValue(long timeStamp) {
        // x is the minutes since mChargeStartTime divided by the measured span plus mPsmRut, times
        // 100. Example: a last event 120 minutes after the start and an mPsmRut of 480 give a span
        // of 600, so an event at 120 minutes sits at x = 20. The power saving estimate then has
        // the remaining 80 units to reach empty at 100.
        return ((float) (timeStamp - mChargeStartTime) / 60000f) / (((float) (mLastEventTime - mChargeStartTime) / 60000f) + mPsmRut) * 100f;
    }

    /**
     * Works on the labeled value axis chosen as in init; threshold modes 1 and 2 add a dashed line
     * at the maximum level setting, and any other mode adds no line.
     */
    public final void updateLimitLine() {
        t7.a_2 left = isRtl ? mChart.getAxisLeft() : mChart.getAxisRight();
        int mode = JalviBexHelper.getThresholdSetting(context);
        if (mode != 1 && mode != 2) {
            left.f();
        } else {
            left.f();
            t7.g_2 limitLine = new t7.g_2(JalviBexHelper.getMaxLevelSetting(context), "limitLevel");
            // Dash pattern: 12 px drawn, 12 px skipped, no phase.
            limitLine.k = (new DashPathEffect(new float[]{12.0f, 12.0f}, 0.0f));
            left.a(limitLine);
            left.t = true;
        }
    }

    /**
     * Reads the state, fixes the three remaining times, then builds six data sets (five when power
     * saving is not shown) and installs them as one combined data object. An empty event list
     * returns early after the scalar fields are set. In that case older data sets stay in place,
     * or stay null on the first call, which makes updateGraphView log a failure.
     */
    public final void updateDataSet(BatteryUsageState batteryUsageState) {
        mBatteryEvents = batteryUsageState.getBatteryEventLastChargeEntityList();
        mChargeStartTime = batteryUsageState.getLastUpdateTime();
        mLastChargeLevel = batteryUsageState.getBatteryLevel();
        mOriginalRut = RutUtils.getRUT(context);
        int pm = PowerModeUtils.getPowerMode(context);
        // Power mode 1 uses the config's default time; mode 2 uses the alternate time on versions
        // passing isVersionAtLeast170500 and the default otherwise; any other mode keeps the
        // reported time.
        if (pm == 1) {
            mRut = (int) powerModeDataFactoryNew.getDefaultRut();
        } else if (pm == 2) {
            mRut = (int) (SupportUtils.isVersionAtLeast170500() ? this.powerModeDataFactoryNew.getAlternateRut() : this.powerModeDataFactoryNew.getDefaultRut());
        } else {
            mRut = mOriginalRut;
        }

        // 0 or less becomes 1440 minutes (24 hours); for example, a reported 0 makes mRut 1440.
        mRut = mRut > 0 ? mRut : 1440;
        boolean isPsmEbsRut;
        // The support check asks the result factory about key 12, the PowerModeEbsSetting entry,
        // on newer versions, and about key 4, the ClearDataAction4 entry, otherwise.
        if (SupportUtils.isVersionAtLeast170500()) {
            isPsmEbsRut = this.powerModeDataFactoryNew.resultFactory.isSupported(12);
        } else {
            isPsmEbsRut = this.powerModeDataFactoryNew.resultFactory.isSupported(4);
        }
        // When supported, the power saving time follows the same version choice as mode 2;
        // otherwise it is the default time.
        mPsmRut = (int) (isPsmEbsRut ?
                (SupportUtils.isVersionAtLeast170500() ? this.powerModeDataFactoryNew.getAlternateRut() : this.powerModeDataFactoryNew.getDefaultRut())
                : this.powerModeDataFactoryNew.getDefaultRut());

        mPsmRut = mPsmRut > 0 ? mPsmRut : 1440;
        Log.i("DC.LastChargeGraphView", "mOriginalRut : " + mOriginalRut + ", mRut : " + mRut + ", mPsmRut : " + mPsmRut + ", isMaximumSelected : " + isPsmEbsRut);
        mCurrentLevel = BatteryIntentUtils.batteryPercentage(context);
        mStoppedCharging = batteryUsageState.isCharging();
        mIsMaxReached = batteryUsageState.isPluggedIn();
        if (mBatteryEvents.isEmpty()) {
            Log.i("DC.LastChargeGraphView", "Failed to updateDataSet, mBatteryEventLastChargeList is null");
            return;
        }
        // The list is treated as ordered by time: its last entry sets the end of the measured
        // span.
        mLastEventTime = ((BatteryEventEntity) mBatteryEvents.get(mBatteryEvents.size() - 1)).timeStamp;
        List<Entry> yVals = new ArrayList<>();
        // The first point anchors the line at x = 0 with the level at the start.
        yVals.add(new Entry(0f, (float) mLastChargeLevel));
        for (BatteryEventEntity entity : (List<BatteryEventEntity>) mBatteryEvents) {
            yVals.add(new Entry(getXValue(entity.timeStamp), (float) entity.batteryLevel));
        }
        // In RTL, each entry list goes through PowerSavingNudgeHelper's mirror helpers to fit the
        // -100–0 axis.
        mBatteryLevelSet = new u7.j_2("batteryLevel", isRtl ? PowerSavingNudgeHelper.mirrorEntries(yVals) : yVals);
        mBatteryLevelSet.j = false;
        mBatteryLevelSet.I = false;
        mBatteryLevelSet.u = false;
        mBatteryLevelSet.v = false;
        mBatteryLevelSet.A = true;
        mBatteryLevelSet.e = false;
        mBatteryLevelSet.G = 0.05f;
        mBatteryLevelSet.l();
        mBatteryLevelSet.k(context.getColor(R.color.last_charge_graph_battery_level_color_theme));
        mBatteryLevelSet.x = context.getColor(R.color.last_charge_graph_battery_level_color_theme);
        mBatteryLevelSet.y = 255;
        List<BarEntry> yVals2 = new ArrayList<>();
        yVals2.add(new BarEntry(0f, (float) mLastChargeLevel));
        // A transparent bar at x = 0 gives updateGraphView an entry to highlight for the start
        // level.
        mLastChargeLevelSet = new u7.b_2("lastChargeLevel", isRtl ? PowerSavingNudgeHelper.mirrorBarEntries(yVals2) : yVals2);
        mLastChargeLevelSet.j = false;
        mLastChargeLevelSet.k(context.getColor(R.color.color_transparent));

        List<Entry> yVals3 = new ArrayList<>();
        // endTime is where the measured line stops, and both estimates start from this same point.
        float endTime = getXValue(mLastEventTime);
        Entry lastPointEntry = new Entry(endTime, (float) mCurrentLevel);
        yVals3.add(lastPointEntry);

        // PSM data is shown only when the original RUT is valid (greater than 0).
        mShouldShowPsm = PowerModeUtils.getPowerMode(context) == 0 && mOriginalRut > 0 && mPsmRut > mRut;
        Log.i("DC.LastChargeGraphView", "shouldShowPsmData : " + mShouldShowPsm);
        // The estimate reaches 0 at endTime plus mRut's share of the range. Example: 120 elapsed
        // minutes, mRut 300 and mPsmRut 480 give 20 + 300 / 600 × 100 = 70, so the estimate ends
        // at 70 and the power saving line runs on to 100. Because mPsmRut exceeds mRut here, the
        // end stays below 100.
        if (mShouldShowPsm) {
            long time = (mRut * 60000L) + mChargeStartTime;
            yVals3.add(new Entry(endTime + getXValue(time), 0f));
        } else {
            // Without power saving, the estimate ends at the right edge, x = 100, whatever mRut
            // is.
            yVals3.add(new Entry(100f, 0f));
        }

        mEstimatedSet = new u7.j_2("estimated", isRtl ? PowerSavingNudgeHelper.mirrorEntries(yVals3) : yVals3);
        mEstimatedSet.j = false;
        mEstimatedSet.I = false;
        mEstimatedSet.u = false;
        mEstimatedSet.v = false;
        mEstimatedSet.A = true;
        mEstimatedSet.e = false;
        mEstimatedSet.G = 0.05f;
        mEstimatedSet.l();
        mEstimatedSet.k(context.getColor(R.color.last_charge_graph_battery_estimated_color_theme));
        mEstimatedSet.x = context.getColor(R.color.last_charge_graph_battery_estimated_color_theme);
        mEstimatedSet.y = 102;

        if (mShouldShowPsm) {
            List<Entry> yVals4 = new ArrayList<>();
            yVals4.add(lastPointEntry);
            yVals4.add(new Entry(100f, 0f));
            // The power saving line reuses the same start entry object and ends at 100.
            mPsmEstimatedSet = new u7.j_2("psmEstimated", isRtl ? PowerSavingNudgeHelper.mirrorEntries(yVals4) : yVals4);
            mPsmEstimatedSet.j = false;
            mPsmEstimatedSet.I = false;
            mPsmEstimatedSet.u = false;
            mPsmEstimatedSet.v = false;
            mPsmEstimatedSet.A = false;
            mPsmEstimatedSet.e = false;
            mPsmEstimatedSet.G = 0.05f;
            mPsmEstimatedSet.l();
            mPsmEstimatedSet.k(context.getColor(R.color.last_charge_graph_psm_estimated_color_theme));
        }

        // The legend is set on every call, so it follows the latest mShouldShowPsm.
        if (mPsmLegend != null) {
            mPsmLegend.setVisibility(mShouldShowPsm ? View.VISIBLE : View.GONE);
        }

        List<BarEntry> yVals5 = new ArrayList<>();
        // A transparent bar at the current point is the highlight target for the current level.
        yVals5.add(new BarEntry(getXValue(mLastEventTime), (float) mCurrentLevel));
        mCurrentLevelSet = new u7.b_2("currentLevel", isRtl ? PowerSavingNudgeHelper.mirrorBarEntries(yVals5) : yVals5);
        mCurrentLevelSet.j = false;
        mCurrentLevelSet.k(context.getColor(R.color.color_transparent));

        List<BarEntry> yVals6 = new ArrayList<>();
        // A full-height bar at the current x marks the present moment in the current index color.
        yVals6.add(new BarEntry(getXValue(mLastEventTime), 100f));
        mCurrentTimeSet = new u7.b_2("currentTime", isRtl ? PowerSavingNudgeHelper.mirrorBarEntries(yVals6) : yVals6);
        mCurrentTimeSet.j = false;
        mCurrentTimeSet.k(context.getColor(R.color.battery_graph_current_index_color_theme));

        // Line data holds the measured level and the estimate, plus the power saving line only
        // when it is shown this time; the flag check skips an mPsmEstimatedSet left over from an
        // earlier call.
        mLineData = new u7.i_2(new u7.j_2[]{mBatteryLevelSet});
        mLineData.a(mEstimatedSet);

        if (mPsmEstimatedSet != null && mShouldShowPsm) {
            mLineData.a(mPsmEstimatedSet);
        }

        // Bar data holds the current-level, current-time and start-level sets; updateGraphView
        // looks up their indexes again for highlights.
        mBarData = new u7.a_2(mCurrentLevelSet);
        mBarData.a(mCurrentTimeSet);
        mBarData.a(mLastChargeLevelSet);
        mBarData.j = 1.5f;

        // A new combined object replaces the placeholder from init and any earlier data.
        mCombinedData = new u7.h();
        mCombinedData.j = mLineData;
        mCombinedData.k();
        mCombinedData.m(mBarData);
        mChart.setData(mCombinedData);
    }

    /**
     * Changes nothing in the chart data unless updateDataSet has built all four required sets. In
     * every case, it hides the progress circle, reapplies the limit line and refreshes, animating
     * when z is true.
     */
    public final void updateGraphView(int i, boolean z) {
        if (!(mBatteryLevelSet == null || mEstimatedSet == null || mCurrentTimeSet == null || mCurrentLevelSet == null)) {
            if (mType == 102) {
                if (mStoppedCharging) {
                    mPreviewDescription.setVisibility(View.GONE);
                    mDetailDescription.setVisibility(View.GONE);
                } else {
                    mPreviewDescription.setVisibility(View.VISIBLE);
                    mDetailDescription.setVisibility(View.GONE);
                    // Elapsed time runs from mChargeStartTime to now. Up to one minute shows the
                    // "now" text; longer shows minutes ago, e.g. 150,000 ms becomes 2 minutes by
                    // integer division.
                    long elapsedTime = Calendar.getInstance().getTimeInMillis() - mChargeStartTime;
                    String stoppedChargingTime = context.getString(R.string.stopped_charging_now);
                    if (elapsedTime > 60000) {
                        stoppedChargingTime = context.getString(R.string.stopped_charging_ago, TimeFormatUtils.formatDuration(context, elapsedTime / 60000));
                    }

                    mLastChargedToText.setText(StringUtils.formatLevelText(mLastChargeLevel, context.getString(R.string.last_charge_to, mLastChargeLevel)));
                    mStoppedChargingText.setText(stoppedChargingTime);
                }
            } else if (mType == 103) {
                mPreviewDescription.setVisibility(View.GONE);
                mDetailDescription.setVisibility(View.VISIBLE);
            } else {
                mPreviewDescription.setVisibility(View.GONE);
                mDetailDescription.setVisibility(View.GONE);
            }

            mChart.d(null, false);
            List<w7.d_2> highlights = new ArrayList<>();
            // Each highlight is built only when its set is found in the bar data, using that set's
            // index.
            if (mBarData.i.indexOf(mLastChargeLevelSet) >= 0) {
                // -0f and 0f compare equal, so the start highlight sits at x = 0 in both
                // directions.
                w7.d_2 h = new w7.d_2(isRtl ? -0f : 0f, (float) mLastChargeLevel, mBarData.i.indexOf(mLastChargeLevelSet));
                h.e = mCombinedData.l().indexOf(mBarData);
                highlights.add(h);
            }

            // The current-level highlight is skipped while charging, leaving only the start
            // highlight.
            if (mBarData.i.indexOf(mCurrentLevelSet) >= 0 && !mStoppedCharging) {
                float endTime = getXValue(mLastEventTime);
                // In RTL, the x value is negated to match the mirrored axis.
                w7.d_2 h = new w7.d_2(isRtl ? -endTime : endTime, (float) mCurrentLevel, mBarData.i.indexOf(mCurrentLevelSet));
                h.e = mCombinedData.l().indexOf(mBarData);
                highlights.add(h);
            }

            // The chart redraws here only if at least one highlight was added; refreshChart at the
            // end redraws in any case.
            if (!highlights.isEmpty()) {
                mChart.setLastHighlighted(mChart.O = highlights.toArray(new w7.d_2[0]));
                mChart.invalidate();
            }

            // When not charging, the estimate gets a two-color gradient from the current index
            // color to 0, which is a fully transparent color; RTL reverses the order because its x
            // axis runs the other way.
            if (!mStoppedCharging) {
                mEstimatedSet.I = true;
                ArrayList gradientColorList = new ArrayList();
                gradientColorList.add(context.getColor(R.color.battery_graph_current_index_color_theme));
                gradientColorList.add(0);
                if (isRtl) {
                    Collections.reverse(gradientColorList);
                }

                mEstimatedSet.C = gradientColorList;
                mEstimatedSet.E = b8.h.c(2.0f);
                mEstimatedSet.J = false;
            } else {
                mEstimatedSet.I = false;
            }
        } else {
            Log.i("DC.LastChargeGraphView", "Failed to updateGraphView, data is not initialized");
        }

        // These last steps run even when the data was missing, so the progress circle is hidden
        // either way.
        mProgressCircle.setVisibility(View.GONE);
        updateLimitLine();
        refreshChart(z);
    }
}
