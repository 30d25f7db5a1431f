/*
 * Plays the result animation after a RAM clean and returns the cleaned size to the caller.
 * onCreate reads the cleaned size and app list from the intent, builds the adapter and views, and
 * schedules the first ripple; from then on CircleLayout callbacks and messages to CleanAnimHandler
 * drive the sequence. Each finished round in onRoundEnd picks the next step from three flags: once
 * both list removal and size count have finished it starts the bounce and sets the score to 100,
 * otherwise a pending tail animation runs, otherwise another ripple plays. Leaving by back stores
 * the result before the activity finishes.
 */
package com.samsung.android.sm.ram;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.PathInterpolator;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.common.AnalyticsHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.data.AppData;
import com.samsung.android.sm.data.OptData;
import com.samsung.android.sm.databinding.CleanAnimDescriptionBinding;
import com.samsung.android.sm.databinding.CleanAnimScoreBinding;
import com.samsung.android.sm.databinding.SecondDepthCleanAnimActivityBinding;
import com.samsung.android.sm.monitor.MemoryMonitor;
import com.samsung.android.sm.visualeffect.circle.BounceAnimation;
import com.samsung.android.sm.visualeffect.circle.CircleLayout;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class RamCleanAnimActivity extends BaseActivity
        implements CircleLayout.CircleListener {

    private static final String TAG = "RamCleanAnimActivity";

    private static final int SHOW_AUTO_RIPPLE_ANIM = 1001;
    private static final int PLAY_ALL_ITEM_ANIM = 1002;
    private static final int PLAY_BOUNCE_ANIM = 1003;
    private static final int SHOW_TAIL_ANIM = 1004;
    private static final int DELAY_REMOVE_VIEW_ANIM = 500;
    private static final int DELAY_REMOVE_ALL_ANIM = 700;

    /**
     * Cleaned amount as read from the intent; display code multiplies it by 1024, while
     * prepareResult returns it unscaled.
     */
    long cleanedSize;

    private RamCleanListAdapter adapter;
    private ArrayList<AppData> cleanedApps = new ArrayList<>();
    /**
     * Set by showTailAnimation and consumed by the next onRoundEnd, which turns it into a
     * SHOW_TAIL_ANIM message and clears it.
     */
    private boolean tailAnimPending = false;
    // view items
    SecondDepthCleanAnimActivityBinding binding;
    CleanAnimScoreBinding contentBinding;
    CleanAnimDescriptionBinding listBinding;
    private Context context;
    private MemoryMonitor memoryMonitor;
    /**
     * Together with listFinished, gates the bounce in onRoundEnd; both are reset there so the
     * bounce starts once per pair of completions.
     */
    boolean sizeCountFinished = false;
    private boolean listFinished = false;

    /**
     * Receives the delayed animation messages; onCountFinished clears every pending message on it
     * before rebuilding the views.
     */
    @SuppressLint("HandlerLeak") Handler handler = new CleanAnimHandler(this);

    final void finishDelayed() {
        // The new Handler binds to the calling thread's looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(new DelayedFinishRunnable(this), 500);
    }

    private void animateCountUp(int score) {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, score);
        valueAnimator.setInterpolator(new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f));
        valueAnimator.setDuration(5467);
        valueAnimator.addUpdateListener(new CountUpUpdateListener(this));
        valueAnimator.addListener(new CountUpAnimatorListener(this));

        valueAnimator.start();
    }

    final void playRemoveAllItems() {
        SemLog.secD(TAG, "playRemoveAllItemAnim");

        adapter.removeAllItems();

        // If items remain after removeAllItems, PLAY_ALL_ITEM_ANIM is queued again after 700 ms
        // instead; listFinished becomes true only once the adapter reports zero items.
        if (adapter.getItemCount() > 0) {
            handler.sendEmptyMessageDelayed(PLAY_ALL_ITEM_ANIM, DELAY_REMOVE_ALL_ANIM);
        } else {
            // The redraw is skipped when system animations are reduced; listFinished is still set
            // either way.
            if (!CommonUtils.isAnimationReduced(context)) {
                binding.getRoot().postInvalidate();
            }
            listFinished = true;
        }
    }

    final void playBounceAnim() {
        float bounceUpTo = CommonUtils.getFloat(context, R.dimen.scoreboard_score_bounce_up_to);
        BounceAnimation bounceAnimation = new BounceAnimation(contentBinding.circleLayout, 1, bounceUpTo, 1);

        bounceAnimation.setBounceListener(new ScoreBounceListener(this, bounceAnimation));

        AlphaAnimation circleFadeAnim = new AlphaAnimation(1, 0);
        circleFadeAnim.setDuration(bounceAnimation.getBounceUpDuration());
        circleFadeAnim.setInterpolator(new SineInOut90());
        circleFadeAnim.setFillAfter(true);

        AlphaAnimation listFadeAnim = new AlphaAnimation(1, 0);
        // Matches the bounce-up duration, so the list fade and the upward bounce take the same
        // time.
        listFadeAnim.setDuration(bounceAnimation.getBounceUpDuration());
        listFadeAnim.setInterpolator(new SineInOut90());
        listFadeAnim.setFillAfter(true);
        listFadeAnim.setAnimationListener(new ListFadeOutListener(this));

        bounceAnimation.startAnimation();
        contentBinding.fadeContainer.startAnimation(listFadeAnim);
    }

    final void showClearedSummary() {
        // cleanedSize is scaled by 1024 before formatting; for example a stored 2048 is passed on
        // as 2097152.
        CommonUtils.setSizeSummaryText(context, listBinding.descriptionText,
                            cleanedSize * 1024, R.string.cleared_cache_summary_text,
                            R.color.second_depth_status_good_text_color_theme,
                            R.dimen.second_depth_circle_cleared_description_text_size);
    }

    final void showTailAnimation() {
        SemLog.secD(TAG, "showTailAnimation");
        contentBinding.circleLayout.showTailAnimation();
        tailAnimPending = true;
    }

    @Override
    public void onCountFinished(boolean indeterminate) {
        if (indeterminate) {
            // Clearing every message first stops any queued animation step from running against
            // the views initViews is about to replace.
            handler.removeCallbacksAndMessages(null);
            initViews(true);
            updateResultText();
            contentBinding.circleLayout.setScore(0, 1, true);
            // initViews already queued a ripple; removing it and sending again leaves exactly one
            // pending, with its 500 ms delay restarted.
            handler.removeMessages(SHOW_AUTO_RIPPLE_ANIM);
            handler.sendEmptyMessageDelayed(SHOW_AUTO_RIPPLE_ANIM, DELAY_REMOVE_VIEW_ANIM);
        }
    }

    private void initViews(final boolean showStatusBar) {
        // Inflates a fresh layout on each call, so every binding field is reassigned and earlier
        // view references no longer point at the shown views.
        binding = DataBindingUtil.setContentView(this, R.layout.second_depth_clean_anim_activity);
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.title_ram);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.title_ram);
        }
        contentBinding = binding.scoreLayout;
        listBinding = binding.descriptionLayout;

        listBinding.helpText.setVisibility(View.VISIBLE);
        listBinding.helpText.setText(context.getResources().getString(R.string.cleaning_ram_help_txt));

        // init recyclerview
        binding.appList.setLayoutManager(new LinearLayoutManager(context));
        binding.roundedContainer.setRoundedCorners(15);
        binding.appList.seslSetFillBottomEnabled(false);
        if (binding.appList.getAdapter() == null) {
            binding.appList.setAdapter(adapter);
        }
        contentBinding.circleLayout.setCircle();
        contentBinding.circleLayout.setCircleListener(this);
        contentBinding.doneView.setId(R.id.id_animated_done_view);
        updateResultText();
        contentBinding.circleLayout.setScore(0, 1, true);

        // The first ripple starts 500 ms after the views are built; later rounds are driven from
        // onRoundEnd.
        handler.sendEmptyMessageDelayed(SHOW_AUTO_RIPPLE_ANIM, DELAY_REMOVE_VIEW_ANIM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.initActivity(this);
        context = this;

        OptData data = getIntent().getParcelableExtra("key_clean_datas");
        // Without the extra, cleanedSize stays 0 and the list starts empty.
        if (data != null) {
            cleanedSize = data.getCleanedSize();
            cleanedApps = data.appDataList;
        }

        memoryMonitor = new MemoryMonitor(context.getApplicationContext());
        adapter = new RamCleanListAdapter(context, memoryMonitor);
        initViews(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the activity is started; onStop undoes it.
        memoryMonitor.register();
    }

    @Override
    protected void onStop() {
        super.onStop();
        memoryMonitor.unregister();
    }

    @Override
    public void onBackPressed() {
        // Animations are cancelled and the result set before super.onBackPressed finishes the
        // activity, since the result must be in place when it finishes.
        contentBinding.circleLayout.cancelAnimations();
        prepareResult();
        super.onBackPressed();
    }

    @Override
    public void onRoundEnd() {
        SemLog.d(TAG, "onRoundEnd, mListViFinished : " + listFinished +
                " mSizeCountViFinished : " + sizeCountFinished);
        // Example: if the list empties first, rounds keep rippling until the size count also
        // finishes; the next round then sends PLAY_BOUNCE_ANIM and clears both flags.
        if (listFinished && sizeCountFinished) {
            handler.sendEmptyMessage(PLAY_BOUNCE_ANIM);
            contentBinding.circleLayout.setScore(100, 1, false);
            listFinished = false;
            sizeCountFinished = false;
        }else if (tailAnimPending){
            handler.sendEmptyMessage(SHOW_TAIL_ANIM);
            tailAnimPending = false;
        }else {
            contentBinding.circleLayout.doAutoRippleAnim(1);
        }
    }

    private void updateResultText() {
        String cleanedSizeStr = CommonUtils.formatSize(context, cleanedSize * 1024);
        contentBinding.sizeText.setText(cleanedSizeStr);
        contentBinding.countText.setText(String.format("%d", 0));
        // Reloads the full cleaned list into the adapter, which playRemoveAllItems later empties.
        adapter.setItems(cleanedApps);
        adapter.notifyDataSetChanged();
        listBinding.descriptionText.setText(R.string.cleaning_ram);
    }

    final void prepareResult() {
        Intent result = new Intent();
        // Returned unscaled, unlike the displayed size, which is multiplied by 1024.
        result.putExtra("cleanedMemSize", cleanedSize);
        setResult(RESULT_OK, result);
    }
}
