/*
 * Shows power-share status on the cover screen, over the lock screen and in full screen. onCreate
 * finishes early if the device is not folded, binds the views and sizes them for the device
 * family. It then passes the launch intent to showEvent, and later intents reach showEvent through
 * onNewIntent. showEvent records the previous and current event and picks an animation or icon
 * plus a message. Several states also post a task with a 5000 ms delay, after
 * removePendingCallbacks clears any earlier one.
 */
package com.samsung.android.sm.priridex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.selectlist.TaskRunner;

import app.analytics.util.DeviceInfoUtils;

import priridex.BatteryLimitSetter;
import priridex.PririDexEvent;

public class PririDexSubActivity extends AppCompatActivity{
    /** Read by callers that make sure the class is loaded before they use the activity. */
    public static int flag;

    public static final int DEFAULT_ID = 0;
    static final String TAG = "PririDexSubActivity";
    public LottieAnimationView mAnimationView;
    public PririDexSubActivity mContext;
    public ImageView mIconView;
    public Handler mMainHandler;
    public TextView mTitleTextView;
    /**
     * Starts at NONE, so the first showEvent call records NONE as the previous event.
     */
    public PririDexEvent mCurrentEvent = PririDexEvent.NONE;
    public PririDexEvent mPreviousEvent;

    public LinearLayout layout;


    public final void showEvent(Intent intent) {
        PririDexEvent event = PririDexEvent.NONE;
        // The event comes from the "event" extra only for the cover-screen action. A null intent,
        // another action or a missing extra gives NONE.
        if (!(intent == null || !"com.samsung.android.sm.ACTION_POWER_SHARE_START_COVER_SCREEN".equals(intent.getAction()) || (event = (PririDexEvent) intent.getSerializableExtra("event")) != null)) {
            event = PririDexEvent.NONE;
        }
        SemLog.d(TAG, "setTxEvent:" + event);
        // Shifted before the new event is stored, so the last branch can see what was shown
        // before.
        this.mPreviousEvent = this.mCurrentEvent;
        this.mCurrentEvent = event;

        Log.i(TAG, "show:" + event);
        // TX_ENABLED and TX_RETRY show the sharing animation at progress 0.1 with the progress
        // text. No delayed task is posted for them.
        if (PririDexEvent.TX_ENABLED == event || PririDexEvent.TX_RETRY == event) {
            // Each branch clears the handler before posting, so a task posted for an earlier event
            // cannot fire over this one.
            removePendingCallbacks();
            this.mAnimationView.setVisibility(View.VISIBLE);
            this.mAnimationView.setAnimation("power_sharing_icon_VI.json");
            this.mAnimationView.a();
            this.mAnimationView.setProgress(0.1f);
            this.mIconView.setVisibility(View.GONE);
            this.mTitleTextView.setText(this.mContext.getResources().getString(R.string.power_share_progress_text));
        } else if (PririDexEvent.RX_CONNECTED == event) {
            removePendingCallbacks();
            this.mAnimationView.setVisibility(View.VISIBLE);
            this.mAnimationView.setAnimation("power_sharing_icon_VI.json");
            // A repeat count of -1 makes the animation loop without end.
            this.mAnimationView.setRepeatCount(-1);
            this.mAnimationView.c();
            this.mIconView.setVisibility(View.GONE);
            this.mTitleTextView.setText(this.mContext.getResources().getString(R.string.power_share_sub_display_msg_sharing));
            // Only the connected, fully charged and disconnected states post this task, each 5000
            // ms after being shown.
            this.mMainHandler.postDelayed(new TaskRunner(14, this), 5000);
        } else if (PririDexEvent.ERROR_RX_CS100 == event) {
            this.mIconView.setVisibility(View.VISIBLE);
            this.mAnimationView.setVisibility(View.GONE);
            this.mAnimationView.a();
            removePendingCallbacks();
            this.mIconView.setImageDrawable(AppCompatResources.getDrawable(this.mContext, R.drawable.ic_notification_sys_battery_full));
            this.mTitleTextView.setText(this.mContext.getResources().getString(R.string.power_share_sub_display_msg_fully_charged));
            this.mMainHandler.postDelayed(new TaskRunner(14, this), 5000);
        } else if (event.isDisconnected()) {
            removePendingCallbacks();
            this.mAnimationView.setVisibility(View.VISIBLE);
            this.mAnimationView.setAnimation("power_sharing_disconnected.json");
            this.mAnimationView.setRepeatCount(-1);
            this.mAnimationView.c();
            this.mIconView.setVisibility(View.GONE);
            this.mTitleTextView.setText(this.mContext.getResources().getString(R.string.power_share_sub_display_msg_disconnected));
            this.mMainHandler.postDelayed(new TaskRunner(14, this), 5000);
        } else if ((this.mCurrentEvent.isDismissEvent() || this.mCurrentEvent == PririDexEvent.NONE) && !this.mPreviousEvent.isDisconnected()) {
            finish();
            Log.e(TAG, "wrong TxEventId : " + event);
        }
    }

    public final void removePendingCallbacks() {
        Handler handler = this.mMainHandler;
        if (handler != null) {
            SemLog.i(TAG, "show : removeCallbacksAndMessages");
            // A null token removes every callback and message queued on this handler. The guard
            // covers calls made before onCreate sets mMainHandler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.d(TAG, "onCreate");
        if (!BatteryLimitSetter.isFolded()) {
            Log.i(TAG, "current is main display, finish activity");
            // finish() does not end onCreate, so the views below are still set up and showEvent
            // still runs.
            finish();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.power_share_sub_display_layout);
        this.mContext = this;
        this.mMainHandler = new Handler();
        this.mIconView = (ImageView)findViewById(R.id.icon);
        this.mTitleTextView = (TextView)findViewById(R.id.title_desc);
        this.mAnimationView = (LottieAnimationView)this.findViewById(R.id.lottie_anim);
        this.layout = findViewById(R.id.sub_display_layout);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        int iconSize = R.dimen.power_share_sub_display_icon_size;
        int textSize = R.dimen.power_share_sub_display_text_size;


        // B2 and B4 devices get their own icon and text sizes. The B5 to B8 group also stacks the
        // title under the icon.
        if (DeviceInfoUtils.isB2Device() || DeviceInfoUtils.isB4Device()) {
            iconSize = R.dimen.power_share_sub_display_b2_icon_size;
            textSize = R.dimen.power_share_sub_display_b2_text_size;
        } else if (DeviceInfoUtils.isB5Device() || DeviceInfoUtils.isB6OrB7Device() || DeviceInfoUtils.isB8Device()) {
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleTextView.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // In pixels, as LayoutParams margins are.
            params.topMargin = 8;
            mTitleTextView.setLayoutParams(params);

            iconSize = R.dimen.power_share_sub_display_b5_icon_size;
            textSize = R.dimen.power_share_sub_display_b5_text_size;
        }
        // The same params object also goes to the animation view, so both take one size.
        ViewGroup.LayoutParams params = mIconView.getLayoutParams();
        params.width = this.mContext.getResources().getDimensionPixelSize(iconSize);
        params.height = this.mContext.getResources().getDimensionPixelSize(iconSize);
        mIconView.setLayoutParams(params);
        mAnimationView.setLayoutParams(params);

        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        this.mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimensionPixelSize(textSize));

        layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Runs last, once the views and handler it uses are ready.
        showEvent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showEvent(intent);
    }
}
