/*
 * Plays a storage-cleaning animation for a total size and a list of TrashDataModel items read from
 * the launching intent. The items appear in a ListView whose header holds the progress circle and
 * a description; the header layout depends on orientation. Each resume, and each configuration
 * change with jointUp set, resets the circle to 0 and posts message 1001 to CleanAnimHandler after
 * 500 ms. The activity itself is handed to CleanAnimHandler, DeleteAnimStarter, CircleAnimListener
 * and DoneAnimationListener, which can reach the package-private steps below. isDeleting is the
 * shared flag that decides whether a finished circle animation repeats or moves on to message
 * 1003.
 */
package com.samsung.android.sm.ui.storage;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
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
import com.samsung.android.sm.opt.storage.TrashDataModel;
import lib.sm.app.core.base.SmBaseActivity;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;
import com.samsung.android.sm.ui.visualeffect.check.DoneView;
import com.samsung.android.sm.visualeffect.circle.BounceAnimation;
import com.samsung.android.sm.ui.visualeffect.circle.CircleContainer;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class StorageCleanAnimActivity extends SmBaseActivity implements CircleContainer.CircleListener {

    private static final String TAG = "StorageCleanAnimActivity";

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new CleanAnimHandler(this);

    /**
     * In this class it is only logged and then reset to 0 when deletion ends.
     */
    int maxChildrenOnDelete = 0;

    View headerView;
    ListView junkListView;
    CircleContainer circleContainer;
    TextView innerCircleText;
    DoneView doneView;
    TextView cleanDescText;

    /**
     * Null when the "storage_junk_parcel" extra is absent; the same reference is given to the
     * adapter on every refresh.
     */
    ArrayList<TrashDataModel> junkItems;
    private TrashListAdapter junkAdapter;
    /**
     * Defaults to 0 when "key_clean_datas" is missing; it feeds both the circle text and the
     * cleared summary.
     */
    private long cleanDataSize;
    private Context context;
    private SemAddDeleteListAnimator listAnimator;
    /**
     * True from startDeleteAnimation until checkDeleteAnimationEnd finds nothing left to remove;
     * onAnimationEnd reads it to choose between repeating and finishing.
     */
    private boolean isDeleting = false;

    @Override
    public void onConfigurationChanged(boolean jointUp) {
        if (jointUp) {
            // Queued messages are dropped before the views are rebuilt. The sequence then restarts
            // from 0 exactly as in onResume.
            uiHandler.removeCallbacksAndMessages(null);
            setupViews();
            refreshCleanView();

            circleContainer.setProgress(0, 1, true);
            uiHandler.sendEmptyMessageDelayed(1001, 500L);

        }
    }

    private void setupViews() {
        // Setting the content view replaces the whole hierarchy, so every view field below is
        // fetched again.
        setContentView(R.layout.storage_clean_anim_activity);

        // In landscape the header is only the description, given a background color. In portrait
        // the description is appended to the circle layout and the header is raised with an
        // elevation.
        if (CommonUtils.isLandscape(context) == true) {
            headerView = View.inflate(context, R.layout.storage_clean_anim_description, null);
            headerView.setBackgroundColor(context.getColor(R.color.second_depth_bg_color_theme));
        } else {
            headerView = View.inflate(context, R.layout.storage_clean_anim_circle, null);
            // This cast depends on the root of storage_clean_anim_circle being a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) headerView;
            linearLayout.addView(
                    View.inflate(context, R.layout.storage_clean_anim_description, null));
            headerView.setElevation(
                    getResources().getDimension(R.dimen.second_depth_circle_area_elevation));
        }

        junkListView = (ListView) findViewById(R.id.storage_junk_list);
        // The header is added before the adapter is attached below.
        junkListView.addHeaderView(headerView);
        circleContainer = (CircleContainer) findViewById(R.id.circle_container);
        circleContainer.initViews(1, 1);
        circleContainer.setCircleListener(this);
        innerCircleText = (TextView) findViewById(R.id.in_cleaning_inner_circle_big_text);
        doneView = (DoneView) findViewById(R.id.animated_done_view);
        cleanDescText = (TextView) findViewById(R.id.clean_desc_tv);
        // The animator is tied to the newly inflated list, and refreshCleanView passes it to the
        // adapter.
        listAnimator = new SemAddDeleteListAnimator(context, junkListView);

        if (junkListView.getAdapter() == null) {
            junkListView.setAdapter(junkAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.initActivity(this);

        context = this;

        setTitle(R.string.title_storage);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_storage);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        Intent mIntent = getIntent();
        // Lets the TrashDataModel parcelables in the extras be unmarshalled with that class's own
        // loader.
        mIntent.setExtrasClassLoader(TrashDataModel.class.getClassLoader());
        cleanDataSize = mIntent.getLongExtra("key_clean_datas", 0L);
        junkItems = mIntent.getParcelableArrayListExtra("storage_junk_parcel");

        // The adapter has to exist before setupViews, which attaches it to the list.
        junkAdapter = new TrashListAdapter(context, junkItems);

        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCleanView();
        // Every resume restarts the sequence: progress goes back to 0 and message 1001 follows
        // after 500 ms.
        circleContainer.setProgress(0, 1, true);
        uiHandler.sendEmptyMessageDelayed(1001, 500L);
    }

    @Override
    public void onBackPressed() {
        // The result is RESULT_OK whether or not the animation has finished.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onAnimationEnd() {
        // While deleting, each circle end triggers another completeProgress, so the circle keeps
        // cycling. Once the flag is false, message 1003 is sent and progress jumps to 100.
        if (isDeleting) {
            //circle again
            circleContainer.completeProgress(1);
        } else {
            //circle once
            isDeleting = false;
            uiHandler.sendEmptyMessage(1003);
            circleContainer.setProgress(100, 1, false);
        }
    }

    private void refreshCleanView() {
        CommonUtils.setCleaningSizeText(context, innerCircleText, cleanDataSize,
                R.color.second_depth_circle_cleaning_big_text_color,
                R.dimen.second_depth_circle_cleaning_big_text_size,
                R.dimen.second_depth_circle_cleaning_big_text_unit_size);

        // Reapplies the items and the current list animator, because both change when the views
        // are rebuilt.
        junkAdapter.setItems(junkItems);
        junkAdapter.setListAnimator(listAnimator);
        junkAdapter.notifyDataSetChanged();

        cleanDescText.setText(R.string.cleaning_storage);
    }

    final void startDeleteAnimation() {
        // The flag is set before the 500 ms delay so that any circle end in the meantime already
        // repeats.
        isDeleting = true;

        new Handler().postDelayed(new DeleteAnimStarter(this), 500L);
    }

    final void checkDeleteAnimationEnd() {
        int lastVisibleItemPos = junkListView.getLastVisiblePosition();
        // getRemainingCount's result is treated as the number of items still to go. For example, 3
        // posts message 1002 to check again in 700 ms, while 0 clears isDeleting so that the next
        // circle end proceeds to 1003.
        int firstVisibleItemPos = junkAdapter.getRemainingCount(lastVisibleItemPos);

        SemLog.secI(TAG, "lastVisibleItemPos : " + lastVisibleItemPos + ",  maxNoOfChildrenOnDelete : " + maxChildrenOnDelete + ",  numOfItem : " + firstVisibleItemPos);

        if (isDeleting && firstVisibleItemPos > 0) {
            uiHandler.sendEmptyMessageDelayed(1002, 700L);
        } else {
            isDeleting = false;
            maxChildrenOnDelete = 0;
        }
    }

    final void playDoneAnimation() {
        float mScoreboardScoreBounceUpTo = CommonUtils.getFloatDimension(context,
                R.dimen.scoreboard_score_bounce_up_to);

        // Scales the circle container from 1 up to the scoreboard_score_bounce_up_to dimension and
        // back to 1.
        BounceAnimation mScoreboardScoreBouncer = new BounceAnimation(circleContainer, 1f, mScoreboardScoreBounceUpTo, 1f);

        mScoreboardScoreBouncer.setBounceListener(new CircleAnimListener(this, mScoreboardScoreBouncer));

        // Both fades run from fully opaque to transparent over the bounce-up duration, and
        // fillAfter keeps the views hidden. Only the fade on innerCircleText carries
        // DoneAnimationListener.
        AlphaAnimation fadeout = new AlphaAnimation(1f, 0f);
        fadeout.setDuration(mScoreboardScoreBouncer.getBounceUpDuration());
        fadeout.setInterpolator(new SineInOut90());
        fadeout.setFillAfter(true);

        AlphaAnimation fadein = new AlphaAnimation(1f, 0f);
        fadein.setDuration(mScoreboardScoreBouncer.getBounceUpDuration());
        fadein.setInterpolator(new SineInOut90());
        fadein.setFillAfter(true);
        fadein.setAnimationListener(new DoneAnimationListener(this));

        mScoreboardScoreBouncer.startAnimation();

        innerCircleText.startAnimation(fadein);
        cleanDescText.startAnimation(fadeout);
    }

    final void showClearedSummary() {
        // The cleared summary reports the same cleanDataSize shown in the circle.
        CommonUtils.setClearedSummaryText(context, cleanDescText, cleanDataSize, R.string.cleared_cache_summary_text,
                R.color.second_depth_status_good_text_color_theme,
                R.dimen.second_depth_circle_cleared_description_text_size);
    }

    final boolean isFeatureSupported() {
        return AccessChecker.check(this);
    }
}
