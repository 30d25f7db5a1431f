/*
 * Plays the storage-cleaning animation after a shared-element transition: a circular score counts
 * from 0 to 100 while the shown size grows with it, then the trash list empties item by item.
 * Steps are chained through delayed messages on the handler field: CLEAN_FINISHED starts the score
 * animator, whose end posts REMOVE_TRASH_LIST, which re-posts itself until the adapter is empty.
 * The CircleLayout's onRoundEnd callback reads the shared flags listAnimFinished,
 * sizeCountFinished and tailAnimationPending to choose its next step. A configuration change or
 * back press cancels the animator and pending messages; a configuration change also resets the
 * flags and restarts from score 0.
 */
package com.samsung.android.sm.storage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;

import com.samsung.android.lool.R;
import lib.sm.app.core.base.SmBaseActivity;
import com.samsung.android.sm.common.CommonHelper;
import com.samsung.android.sm.common.CommonUtil;
import com.samsung.android.sm.data.TrashDataModel;
import com.samsung.android.sm.databinding.CleanCircleBinding;
import com.samsung.android.sm.databinding.CleanSummaryBinding;
import com.samsung.android.sm.databinding.SecondDepthCleanAnimBinding;
import com.samsung.android.sm.base.util.AccessChecker;
import com.samsung.android.sm.visualeffect.circle.CircleLayout;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;
import com.samsung.android.util.SemLog;

import java.util.List;

public class StorageCleanAnimActivity extends SmBaseActivity implements CircleLayout.CircleListener {

    /**
     * Message codes handled by the handler field; DURATION_VI_DELAY is in milliseconds and delays
     * both the first CLEAN_FINISHED and the tail animation start.
     */
    final static int CLEAN_FINISHED = 1001;
    final static int REMOVE_TRASH_LIST = 1002;
    final static int LIST_ANIM_FINISHED = 1003;
    final static int SIZE_COUNTING_FINISHED = 1004;
    final static int DURATION_VI_DELAY = 500;
    private static final String TAG = "StorageCleanAnimActivity";
    /**
     * Score animation length from 0 to 100 in milliseconds; the next constant is the pause before
     * each list item removal.
     */
    private static final int DURATION_ENTIRE_VI = 5467;
    private static final int DURATION_VI_ENDED_DELAY = 700;
    CleanCircleBinding cleanCircleBinding;
    CleanSummaryBinding summaryBinding;
    SecondDepthCleanAnimBinding binding;
    List<TrashDataModel> trashDataList;
    ValueAnimator animator;
    boolean sizeCountFinished = false;
    /**
     * Every delayed send in the sequence targets this one instance, so
     * removeCallbacksAndMessages(null) on it stops the whole chain.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case LIST_ANIM_FINISHED: {
                    listAnimFinished = true;
                    SemLog.d(TAG, "List animation extrusion end");
                }
                break;

                // Arrives DURATION_VI_DELAY after initAllViews: the cleared-size summary replaces
                // the cleaning text and the count to 100 begins.
                case CLEAN_FINISHED: {
                    SemLog.d(TAG, "CleanAnimActivity CLEAN_FINISHED - update progress score");
                    showClearedSummary();
                    animateScore(100);
                }
                break;

                case REMOVE_TRASH_LIST: {
                    playRemoveListItemAnim();
                }
                break;

                // Sent from onRoundEnd once a pending tail animation has finished a round;
                // onRoundEnd only completes the circle after this flag and listAnimFinished are
                // both true.
                case SIZE_COUNTING_FINISHED: {
                    SemLog.d(TAG, "TailAnimation showed correctly.");
                    sizeCountFinished = true;
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * Cleaned size read from the "key_clean_datas" entry of the "key_extra" bundle; stays 0 when
     * the bundle is absent.
     */
    long cleanedSize;
    private boolean listAnimFinished;
    private boolean tailAnimationPending;
    private TrashListAdapter adapter;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before the transition setup below, which inflates with it.
        context = this;
        // Both transitions are installed before initAllViews sets the content, since
        // FEATURE_CONTENT_TRANSITIONS can only be requested before content is added.
        setupEnterTransition();
        setupReturnTransition();

        CommonUtil.setupActivity(this);

        Bundle extras = getIntent().getBundleExtra("key_extra");
        if (extras != null) {
            cleanedSize = extras.getLong("key_clean_datas", 0);
        }
        trashDataList = loadTrashData();

        adapter = new TrashListAdapter(context, trashDataList);

        initAllViews();
    }

    @Override
    public void handleConfigurationChange(boolean isConfigurationChanged) {

        SemLog.i(TAG, "onConfigurationChanged new : " + isConfigurationChanged);

        // The running sequence is torn down before rebuilding; otherwise an old CLEAN_FINISHED or
        // REMOVE_TRASH_LIST would act on the new views alongside the CLEAN_FINISHED that
        // initAllViews posts.
        if (isConfigurationChanged) {
            // Cancelling before clearing messages matters: ValueAnimator.cancel on a running
            // animator also runs onAnimationEnd, which posts REMOVE_TRASH_LIST, and the next line
            // then removes it.
            if (animator != null) {
                animator.cancel();
            }
            handler.removeCallbacksAndMessages(null);
            tailAnimationPending = false;
            sizeCountFinished = false;
            listAnimFinished = false;
            initAllViews();
        }
    }

    private void initAllViews() {

        SemLog.secD(TAG, "initAllViews");
        binding = DataBindingUtil.setContentView(this, R.layout.second_depth_clean_anim_activity);
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.title_storage);
        }

        cleanCircleBinding = binding.cleanCircle;
        summaryBinding = binding.cleanSummary;

        summaryBinding.detailContainer.setVisibility(View.GONE);
        binding.trashList.setLayoutManager(new LinearLayoutManager(context));
        binding.roundedContainer.setRoundedCorners(15);

        if (CommonHelper.shouldDisableOutlineStroke(context)) {
            binding.trashList.seslSetOutlineStrokeEnabled(false);
        }

        binding.listHeader.setVisibility(View.VISIBLE);
        binding.trashList.setAdapter(adapter);
        // Registering this activity as the circle's listener is what lets each finished round
        // reach onRoundEnd.
        cleanCircleBinding.circleLayout.setCircle();
        cleanCircleBinding.circleLayout.setCircleListener(this);
        cleanCircleBinding.doneView.setId(R.id.id_animated_done_view);

        bindCleanInfo();
        cleanCircleBinding.circleLayout.setScore(0, 1, true);

        handler.sendEmptyMessageDelayed(CLEAN_FINISHED, DURATION_VI_DELAY);
    }

    private List<TrashDataModel> loadTrashData() {
        return TrashDataRepository.getInstance().getTrashList();
    }

    private void setupEnterTransition() {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Transition enterTransition =
                TransitionInflater.from(context).inflateTransition(R.transition.to_clean_activity_circle_transition);
        enterTransition.addListener(new EnterTransitionListener(this));
        getWindow().setSharedElementEnterTransition(enterTransition);
    }

    private void setupReturnTransition() {
        Transition returnTransition =
                TransitionInflater.from(context).inflateTransition(R.transition.to_clean_activity_circle_transition);
        returnTransition.addListener(new ReturnTransitionListener(this));
        getWindow().setSharedElementReturnTransition(returnTransition);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Everything that can post further work is stopped first, in the same cancel-then-clear
        // order as handleConfigurationChange; the result is RESULT_OK whether or not the sequence
        // had completed.
        cleanCircleBinding.circleLayout.cancelAnimations();
        if (animator != null) {
            animator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onRoundEnd() {
        SemLog.d(TAG, "onRoundEnd, mListViFinished : " + listAnimFinished + " mSizeCountViFinished : " + sizeCountFinished);
        // With the list emptied and the size count acknowledged, the circle is set to 100 and both
        // flags cleared; otherwise a pending tail animation is acknowledged once, and any other
        // round just plays a ripple.
        if (listAnimFinished && sizeCountFinished) {
            handler.sendEmptyMessage(LIST_ANIM_FINISHED);
            cleanCircleBinding.circleLayout.setScore(100, 1, false);
            listAnimFinished = false;
            sizeCountFinished = false;
        } else {
            if (tailAnimationPending) {
                handler.sendEmptyMessage(SIZE_COUNTING_FINISHED);
                tailAnimationPending = false;
            } else {
                cleanCircleBinding.circleLayout.doAutoRippleAnim(1);
            }
        }
    }

    private void bindCleanInfo() {
        // Initial state before counting: the full formatted size, a score of 0 and the cleaning
        // message; the adapter gets the list loaded in onCreate.
        String formattedSize = CommonHelper.formatSize(context, cleanedSize);

        cleanCircleBinding.sizeText.setText(formattedSize);
        cleanCircleBinding.scoreText.setText(String.format("%d", 0));

        summaryBinding.descriptionText.setText(R.string.cleaning_storage);
        adapter.setItems(trashDataList);
    }

    final void scheduleStart() {
        // Posts on a new local Handler rather than the handler field, so
        // removeCallbacksAndMessages on the field does not cancel this post.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                showTailAnimation();
            }
        }, DURATION_VI_DELAY);
    }

    private void animateScore(int totalScore) {
        animator = ValueAnimator.ofInt(0, totalScore);
        // Both control points lie on the diagonal, so the curve is y equals x and the score
        // advances at a constant rate.
        animator.setInterpolator(new PathInterpolator(.17f, .17f, .83f, .83f));
        animator.setDuration(DURATION_ENTIRE_VI);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final int score = (int) animation.getAnimatedValue();
                cleanCircleBinding.circleLayout.setScore(score, 1, false);
                cleanCircleBinding.scoreText.setText(String.format("%d", score));
                // Integer division by 100 comes before multiplying; for cleanedSize 5000 and score
                // 40 the text shows the formatted value of 50 times 40, which is 2000.
                cleanCircleBinding.sizeText.setText(CommonHelper.formatSize(context, (cleanedSize / 100) * score));
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOutProgress();
                handler.sendEmptyMessageDelayed(REMOVE_TRASH_LIST, DURATION_VI_ENDED_DELAY);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                SemLog.d(TAG, "animateScore animationRepeat");
            }
        });
        animator.start();
    }

    final void showTailAnimation() {
        SemLog.secD(TAG, "showTailAnimation");
        cleanCircleBinding.circleLayout.showTailAnimation();
        // Set after starting the circle's tail animation so the next onRoundEnd sends
        // SIZE_COUNTING_FINISHED instead of a ripple.
        tailAnimationPending = true;
    }

    final void playRemoveListItemAnim() {
        // Each call removes one item and, while any remain, schedules the next removal 700 ms
        // later, so a 3-item list needs three calls ending 1.4 s after the first; with none left,
        // listAnimFinished lets onRoundEnd complete the circle.
        adapter.removeItem();

        SemLog.i(TAG, "playRemoveListItemAnim");
        if (adapter.getItemCount() > 0) {
            handler.sendEmptyMessageDelayed(REMOVE_TRASH_LIST, DURATION_VI_ENDED_DELAY);
        } else {
            SemLog.d(TAG, "List animationEnd");
            listAnimFinished = true;
        }
    }
    final void fadeOutProgress() {

        // Fades the progress container out over 500 ms; fill-after holds it transparent until
        // onAnimationEnd clears the animation and sets it GONE so it stops taking layout space.
        final AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(500);
        fadeAnimation.setInterpolator(new SineInOut90());
        fadeAnimation.setFillAfter(true);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onAnimationEnd(Animation animation) {
                cleanCircleBinding.progressContainer.clearAnimation();
                cleanCircleBinding.progressContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                SemLog.d(TAG, "mProgressContainer.startAnimation onAnimationRepeat");
            }
        });
        cleanCircleBinding.progressContainer.startAnimation(fadeAnimation);
    }

    final void showClearedSummary() {
        CommonHelper.setSizeSummaryText(context, summaryBinding.descriptionText, cleanedSize, R.string.cleared_cache_summary_text, R.color.second_depth_status_good_text_color_theme, R.dimen.second_depth_circle_cleared_description_text_size);
    }

    final boolean isCleanAllowed() {
        return AccessChecker.check(this);
    }

}
