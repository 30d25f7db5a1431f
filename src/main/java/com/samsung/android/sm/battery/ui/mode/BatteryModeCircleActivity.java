/*
 * Shows a battery-mode screen that reveals the mode's items one at a time with a progress view.
 * onCreate picks the mode from the intent, builds a ModeDataSource, and turns the "item" array
 * into displayable entries. A weak IconMessageHandler drives three timed messages: start, add the
 * next item, and complete. Each added item updates the percentage text. applyMode stores the mode,
 * applies its settings and items, and sends a change notification. It refuses to do so in DeX
 * mode.
 */
package com.samsung.android.sm.battery.ui.mode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryModeCircleEntity;
import com.samsung.android.sm.common.IconMessageHandler;
import com.samsung.android.sm.common.MessageReceiver;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.sm.common.util.DexModeUtil;
import com.samsung.android.sm.common.progress.ProgressAnimListener;
import com.samsung.android.sm.view.ThemeUtil;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import base.common.shared.core.powermode.data.source.ModeDataSource;
import base.common.shared.core.powermode.settings.ModeSettingsUtil;
import app.device.DeviceInfo;
import app.shared.core.common.binding.ModeCircleBinding;
import lib.sm.app.core.base.SmBaseActivity;

public class BatteryModeCircleActivity extends SmBaseActivity implements MessageReceiver {

  private static final String TAG = "BatteryModeCircleActivity";
  /**
   * Message codes handled by handleMessage. The three delays are in milliseconds.
   */
  private static final int EVENT_FIX_START_ANIM = 1002;
  private static final int EVENT_FIX_LIST_ADDING_ANIM = 1003;
  private static final int EVENT_FIX_LIST_ADD_COMPLETED_ANIM = 1004;
  private static final int DELAY_DURATION = 700;
  private static final int ANIM_START_DELAY = 500;
  private static final int SHOW_LIST_DELAY = 1000;
  private Context context;
  private int mode;
  private ModeDataSource modeDataSource;
  private ModeCircleAdapter adapter;
  ModeCircleBinding binding;
  /**
   * Starts as ten zeros and is replaced in onCreate by the intent's array or the data source's
   * defaults. applyMode hands this array to the data source.
   */
  private int[] itemList;
  /**
   * Entries built by parseItemList. The animation adds them to the adapter in order.
   */
  private ArrayList<BatteryModeCircleEntity> mValidItems;
  IconMessageHandler handler;
  private int percentage;
  private ProgressAnimListener progressListener;

  public BatteryModeCircleActivity() {
    itemList = new int[10];
    mValidItems = new ArrayList<>();
    // The handler is built in the constructor, before context, mode or the binding exist. Messages
    // are only sent once onCreate has set those up.
    handler = new IconMessageHandler(this);
    percentage = 0;
    progressListener = new ModeProgressListener(this);
  }

  private void initView() {
    binding = (ModeCircleBinding) DataBindingUtil
        .setContentView(this, R.layout.battery_mode_circle_activity);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    CollapsingToolbarLayout ctl = findViewById(R.id.collapsing_toolbar);
    if (ctl != null) {
      ctl.setTitle(ModeSettingsUtil.getModeTitle(context, mode));
    }
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setTitle(ModeSettingsUtil.getModeTitle(context, mode));
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setHomeButtonEnabled(true);
    }
    // The binding must exist before this call, because setPercentage writes into
    // binding.percentageText.
    setPercentage(percentage);
    binding.itemListView.setAdapter(adapter);
    binding.itemListView.setLayoutManager(new LinearLayoutManager(context));
    binding.itemListView.g(false);
    binding.progressView.setProgressAnimListener(progressListener);
    binding.progressView.setReverse(ThemeUtil.isRtl());
  }


  private boolean isActivityAlive() {
    return (!isFinishing() && !isDestroyed());
  }

  /**
   * Adds one entry per call and then schedules the next call 700 ms later. Once every entry is
   * shown, it sets 100 and posts the completion message. With 3 entries, the text reads 33, 66 and
   * 100 from integer division, followed by a final call that reports 100.
   */
  private void animateNextItem() {
    if (adapter.getCount() < mValidItems.size()) {
      SemLog
          .i(TAG,
              "mAdapter.getCount : " + adapter.getCount() + ", mValidItem.size() : " + mValidItems.size()
                  + ", precent : " + adapter.getCount() * 100 / mValidItems.size()
          );
      int index = adapter.getCount();
      adapter.addItem(mValidItems.get(index));
      setPercentage(adapter.getCount() * 100 / mValidItems.size());
      handler.sendEmptyMessageDelayed(EVENT_FIX_LIST_ADDING_ANIM, DELAY_DURATION);
    } else {
      setPercentage(100);
      handler.sendEmptyMessage(EVENT_FIX_LIST_ADD_COMPLETED_ANIM);
    }
  }

  private void finishAnimation() {
    // The progress view is stopped and then set to 100 directly, so it always ends at full.
    binding.progressView.stopAnimation();
    binding.progressView.setProgress(100);
  }

  final void applyMode() {
    // In DeX mode a toast naming DeX is shown and the activity finishes without changing anything.
    if (DexModeUtil.isDexMode(context)) {
      String dex = context.getResources().getString(R.string.dex_mode);
      Toast.makeText(context,
          context.getResources().getString(R.string.cant_change_this_settings_while_is_on, dex),
          Toast.LENGTH_SHORT
      ).show();
      finish();
      return;
    }
    // The current mode is checked before saveMode stores the new one. prepare runs only when that
    // mode is 0.
    if (ModeSettingsUtil.getCurrentMode(context) == 0) {
      modeDataSource.prepare();
    }
    ModeSettingsUtil.saveMode(context, mode);
    ModeSettingsUtil.updateModeSettings(context, mode);
    // Settings are written before the items are applied. The change is announced only after both
    // are done.
    modeDataSource.applyItems(itemList);
    ModeSettingsUtil.notifyModeChanged(context, mode);
  }

  private void startAnimation() {
    Runnable runnable = new AnimStartRunnable(this);
    // new Handler() binds to the calling thread's looper. Here that is the main thread, because
    // this runs from handleMessage.
    Handler handler = new Handler();
    handler.postDelayed(runnable, SHOW_LIST_DELAY);
  }

  @Override
  public void handleMessage(Message msg) {
    // Delayed messages can arrive after the activity starts finishing or is destroyed. Such
    // messages are dropped so the binding is not touched.
    if (!isActivityAlive()) {
      SemLog.e(TAG, "handleMessage but activity is not resumed, so skip this animation");
      return;
    }

    switch (msg.what) {
      case EVENT_FIX_START_ANIM:
        SemLog.d(TAG, "mWeakHandler EVENT_FIX_START_ANIM");
        startAnimation();
        break;
      case EVENT_FIX_LIST_ADDING_ANIM:
        SemLog.d(TAG, "mWeakHandler EVENT_FIX_LIST_ADDING_ANIM");
        animateNextItem();
        break;
      case EVENT_FIX_LIST_ADD_COMPLETED_ANIM:
        finishAnimation();
        SemLog.d(TAG, "mWeakHandler EVENT_FIX_LIST_ADD_COMPLETED_ANIM");
        break;
      default:
        break;
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    ActivityNavigationUtils.init(this);
    // A true DeX check only calls finish() here, and onCreate continues to the intent checks
    // below.
    if (ModeSettingsUtil.isDexMode(context, true)) {
      finish();
    }
    Intent intent = getIntent();
    if (intent == null) {
      SemLog.e(TAG, "invalid intent");
      finish();
      return;
    }
    // The "mode" extra takes priority, and "battery_mode" is the fallback. A missing extra reads
    // as -1, which is invalid.
    this.setModeFromIntent(
        intent.getIntExtra("mode", -1),
        intent.getIntExtra("battery_mode", -1)
    );
    if (mode == -1) {
      SemLog.e(TAG, "invalid mode");
      finish();
      return;
    }
    // The data source is created before parseItemList, which falls back to its default items.
    modeDataSource = new ModeDataSource(context, mode, false);
    itemList = parseItemList(intent);
    if (itemList == null) {
      finish();
      return;
    }
    // The adapter is created before initView, because initView attaches it to the list view.
    adapter = new ModeCircleAdapter(context, mode);
    initView();
    // The first entry is not shown at once. EVENT_FIX_START_ANIM fires after 500 ms, and
    // startAnimation waits another 1000 ms.
    handler.sendEmptyMessageDelayed(EVENT_FIX_START_ANIM, ANIM_START_DELAY);
    ModeSettingsUtil.markCircleShown(context);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private void setModeFromIntent(int mode, int battery_mode) {
    // For example, mode 5 with battery_mode 2 gives 2, and mode 1 wins over any battery_mode. If
    // neither is in 0 to 3, the result is -1.
    if (isValidMode(mode)) {
      this.mode = mode;
    } else if (isValidMode(battery_mode)) {
      this.mode = battery_mode;
    } else {
      this.mode = -1;
    }
  }
  
  private void setPercentage(int percentage) {

    binding.percentageText.setText(
        context.getString(R.string.used_percentage, DeviceInfo.formatPercentValue(percentage)));
    // The field is kept so initView can show the same value again.
    this.percentage = percentage;
  }

  private int[] parseItemList(Intent intent) {
    // Each array index is an item type, and its value is that item's setting. For example, [1, -1,
    // 0] produces entities of type 0 with value 1 and type 2 with value 0.
    int[] optimizeList = intent.getIntArrayExtra("item");
    if (optimizeList == null) {
      SemLog.i(TAG, "list intent extra is null");
      optimizeList = modeDataSource.getDefaultItems();
    }

    // index 6 and entries set to -1 are not listed
    for (int i = 0; i < optimizeList.length; i++) {
      if (i != 6 && optimizeList[i] != -1) {
        BatteryModeCircleEntity entity = new BatteryModeCircleEntity();
        entity.setType(i);
        entity.setValue(optimizeList[i]);
        mValidItems.add(entity);
      }
    }
    SemLog.i(TAG, "ItemList size : " + mValidItems.size());
    // The whole array is returned, including index 6 and the -1 entries, so applyMode receives it
    // unfiltered.
    return optimizeList;
  }

  private boolean isValidMode(int mode) {
    // Only modes 0 to 3 are accepted.
    return (mode >= 0 && mode <= 3);
  }
}
