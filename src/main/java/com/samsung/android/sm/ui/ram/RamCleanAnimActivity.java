/*
 * Runs the memory-cleaning screen. It takes the OptData passed in the intent under
 * "key_clean_datas", shows its size in a circle and its primary apps in an animated delete list,
 * and then drives the cleaning through handler messages and delayed runnables. setupViews posts
 * message 1001 after 500 ms, and startDelayedClean sets the cleaning flag and posts a
 * CleanStepRunnable. checkCleanFinished re-posts 1002 every 700 ms until no items remain, and
 * onAnimationEnd either completes the circle or sends 1003 and fills the circle to 100. The shared
 * cleaning flag decides which branch each of these steps takes, and the cleaner runs between
 * onStart and onStop.
 */
package com.samsung.android.sm.ui.ram;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.animation.SemAddDeleteListAnimator;
import com.samsung.android.lool.R;
import com.samsung.android.sm.base.util.AccessChecker;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.OptData;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.sm.ui.visualeffect.check.DoneView;
import com.samsung.android.sm.visualeffect.circle.BounceAnimation;
import com.samsung.android.sm.ui.visualeffect.circle.CircleContainer;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

/**
 * Activity that manages the memory cleaning animation
 */
public class RamCleanAnimActivity extends BaseActivity implements CircleContainer.CircleListener {

    /**
     * Read from optData.getEndTime() and multiplied by 1024 before every display, so the size
     * helpers receive 1024 times this value.
     */
    private long totalSize;
    private ListView listView;
    private SemAddDeleteListAnimator listAnimator;
    CircleContainer circleContainer;
    TextView bigText;
    DoneView doneView;
    TextView descText;
    TextView secondaryDescText;

    private Context context;
    private RamCleaner memoryCleaner;
    private OptData optData;
    private ArrayList<AppData> appDatas = new ArrayList<AppData>();
    RamListAdapter adapter;
    private boolean cleaning = false;
    View descriptionView;

    /**
     * Reset to 0 when checkCleanFinished sees that cleaning has ended; in this class it is
     * otherwise only logged.
     */
    int maxDeleteChildren = 0;

    /**
     * Shared handler that carries the 1001, 1002 and 1003 step messages; onConfigurationChanged
     * clears it before rebuilding the views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CleanHandler(this);

    @Override
    public void onConfigurationChanged(boolean isEnabled) {
        // Pending step messages are dropped first so that none of them runs against the old views;
        // setupViews then posts a fresh 1001.
        if (isEnabled) {
            handler.removeCallbacksAndMessages(null);
            setupViews(true);
        }
    }

    private void setupViews(final boolean enableDirectly) {
        // This runs again on configuration changes, so every view field below is looked up again
        // from the new content view.
        setContentView(R.layout.ram_clean_anim_activity);
        // In the compact layout the description alone becomes the list header, on a flat
        // background colour. Otherwise the description is nested inside the circle layout, which
        // is raised with an elevation.
        if (CommonUtils.useCompactLayout(context)) {
            descriptionView = View.inflate(context, R.layout.ram_clean_anim_description, null);
            descriptionView.setBackgroundColor(context.getColor(R.color.second_depth_bg_color_theme));
        } else {
            descriptionView = View.inflate(context, R.layout.ram_clean_anim_circle, null);
            LinearLayout circleLayout = (LinearLayout) descriptionView;
            circleLayout.addView(View.inflate(context, R.layout.ram_clean_anim_description, null));

            float elevation = getResources().getDimension(R.dimen.second_depth_circle_area_elevation);
            descriptionView.setElevation(elevation);
        }

        listView = (ListView) findViewById(R.id.tw_delete_list_view);
        // Adding the description as a list header makes it scroll together with the app list.
        listView.addHeaderView(descriptionView);

        circleContainer = (CircleContainer) findViewById(R.id.circle_container);
        circleContainer.initViews(1, 1);
        circleContainer.setCircleListener(this);

        bigText = (TextView) findViewById(R.id.in_cleaning_inner_circle_big_text);
        doneView = (DoneView) findViewById(R.id.animated_done_view);

        descText = (TextView) findViewById(R.id.clean_desc_tv);
        secondaryDescText = (TextView) findViewById(R.id.clean_desc_secondary_tv);

        listAnimator = new SemAddDeleteListAnimator(context, listView);

        // The adapter is built once in onCreate and reused; it is attached only when the list has
        // none yet.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }

        // This must come after the view lookups, because updateUi writes into bigText and
        // descText.
        updateUi();

        // The circle is reset to 0 before the first step message is posted 500 ms later.
        circleContainer.setProgress(0, 1, true);
        handler.sendEmptyMessageDelayed(1001, 500L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.initWindow(this);
        context = this;

        setTitle(R.string.title_ram);
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(R.string.title_ram);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Precondition: the launching intent carries an OptData under "key_clean_datas"; the size
        // and the app list are both read from it.
        optData = (OptData) getIntent().getParcelableExtra("key_clean_datas");
        totalSize = optData.getEndTime();
        appDatas = optData.primaryApps;
        memoryCleaner = new RamCleaner(context.getApplicationContext(), 10);

        // The adapter has to exist before setupViews, which attaches it and fills it through
        // updateUi.
        adapter = new RamListAdapter(context, memoryCleaner);
        setupViews(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop() in onStop, so the cleaner is active only between these two lifecycle
        // calls.
        memoryCleaner.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        memoryCleaner.stop();
    }

    @Override
    public void onBackPressed() {
        // Home navigation also routes here, so both back paths report RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onAnimationEnd() {
        // While cleaning is still true the circle is completed. Otherwise step 1003 is sent and
        // the circle is animated up to 100.
        if (cleaning) {
            circleContainer.completeProgress(1);
        } else {
            cleaning = false;
            handler.sendEmptyMessage(1003);
            circleContainer.setProgress(100, 1, false);
        }
    }

    private void updateUi() {
        // Example: a totalSize of 2048 is passed as 2,097,152.
        CommonUtils.setSizeText(context, bigText, (1024L * totalSize), R.color.second_depth_circle_cleaning_big_text_color,
                R.dimen.second_depth_circle_cleaning_big_text_size, R.dimen.second_depth_circle_cleaning_big_text_unit_size);
        adapter.setItems(appDatas);
        adapter.setListAnimator(listAnimator);
        // Items and animator are set first; notifyDataSetChanged then makes the list redraw with
        // them.
        adapter.notifyDataSetChanged();
        descText.setText(R.string.cleaning_ram);
    }

    final void startDelayedClean() {
        // The flag is set before posting, so onAnimationEnd and checkCleanFinished see an active
        // clean. The runnable goes through a new Handler rather than the shared one, so clearing
        // the shared handler does not cancel it.
        cleaning = true;
        Handler h = new Handler();
        h.postDelayed(new CleanStepRunnable(this), 500L);
    }

    final void checkCleanFinished() {
        int lastVisibleItemPos = listView.getLastVisiblePosition();
        int numOfItem = adapter.getRemainingItemCount(lastVisibleItemPos);
        SemLog.secI("RamCleanAnimActivity",
                "lastVisibleItemPos : " + lastVisibleItemPos + ",  maxNoOfChildrenOnDelete : "
                        + maxDeleteChildren + ",  numOfItem : " + numOfItem);
        // Polling stops when cleaning was switched off or nothing remains. For example, a count of
        // 3 schedules another check in 700 ms, while a count of 0 clears the flag and resets the
        // counter.
        if (!cleaning || numOfItem <= 0) {
            cleaning = false;
            maxDeleteChildren = 0;
        } else {
            // Check the remaining items again after a delay
            handler.sendEmptyMessageDelayed(1002, 700L);
        }
    }

    final void playFinishAnimation() {
        float bounceUp = CommonUtils.getFloatResource(context, R.dimen.scoreboard_score_bounce_up_to);

        // The circle bounces from scale 1.0 up to the dimen value and back to 1.0.
        BounceAnimation circleAnimator = new BounceAnimation(circleContainer, 1.0F, bounceUp, 1.0F);
        circleAnimator.setBounceListener(new CircleEndListener(this, circleAnimator));

        // Both alpha animations run from 1.0 to 0.0 over the bounce-up duration, so all three
        // texts fade out while the circle rises.
        AlphaAnimation fadeInText = new AlphaAnimation(1.0F, 0.0F);
        fadeInText.setDuration(circleAnimator.getBounceUpDuration());
        fadeInText.setInterpolator(new SineInOut90());
        // Fill-after keeps the faded texts invisible instead of snapping them back when the
        // animation ends.
        fadeInText.setFillAfter(true);

        AlphaAnimation fadeOutText = new AlphaAnimation(1.0F, 0.0F);
        fadeOutText.setDuration(circleAnimator.getBounceUpDuration());
        fadeOutText.setInterpolator(new SineInOut90());
        fadeOutText.setFillAfter(true);
        // Only the big-text fade has an end listener, so FadeEndListener is the single callback
        // for when the fades are done.
        fadeOutText.setAnimationListener(new FadeEndListener(this));

        circleAnimator.startAnimation();
        bigText.startAnimation(fadeOutText);
        descText.startAnimation(fadeInText);
        // The same animation instance drives both description texts.
        secondaryDescText.startAnimation(fadeInText);
    }

    final void showClearedSummary() {
        // Uses the same ×1024 conversion as updateUi, so the cleared summary matches the size
        // shown during cleaning.
        CommonUtils.setSizeSummaryText(context, descText, totalSize * 1024L, R.string.cleared_cache_summary_text,
                R.color.second_depth_status_good_text_color_theme,
                R.dimen.second_depth_circle_cleared_description_text_size);
    }

    final boolean isOptimizable() {
        return AccessChecker.check(this);
    }
}
