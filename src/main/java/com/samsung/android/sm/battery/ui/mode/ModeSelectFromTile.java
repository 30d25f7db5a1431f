/*
 * Opens from a quick-settings tile to switch battery mode. It finishes at once in DeX mode, for an
 * invalid or blocked mode, or when no dialog is produced. Otherwise it stays open behind the
 * dialog from ModeDialogFactory until onHide2 finishes it.
 */
package com.samsung.android.sm.battery.ui.mode;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import base.common.shared.core.powermode.settings.ModeSettingsUtil;
import base.device.care.common.ui.SmBaseTileActivity;

public class ModeSelectFromTile extends SmBaseTileActivity implements TileModeListener {
  /**
   * Rejects -1 and rejects mode 0 when mode 0 is already current. It also rejects mode 2 when
   * isMaxPsmBlocked is true and mode 1 when isMidPsmBlocked is true. Every other value passes.
   */
  private boolean isModeAllowed(Context context, int mode) {
    if (mode == -1) {
      Log.e("ModeSelectFromTile", "mode value is not correct");
      return false;
    }
    if (isModeOptimized(context) && mode == 0) {
      Log.e("ModeSelectFromTile", "mode is already optimized");
      return false;
    }
    if (mode == 2 && ModeSettingsUtil.isMaxPsmBlocked(context, true)) {
      Log.e("ModeSelectFromTile", "Cannot enable MAX psm - need Disable");
      return false;
    }
    if (mode == 1 && ModeSettingsUtil.isMidPsmBlocked(context, true)) {
      Log.e("ModeSelectFromTile", "Cannot enable MID psm - need Disable");
      return false;
    }
    return true;
  }

  @Override
  public void onHide2() {
    Log.i("ModeSelectFromTile", "battery mode from tile -> call onHide()");
    finish();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    Log.i("ModeSelectFromTile", "onAttachedToWindow");
    // FLAG_ALT_FOCUSABLE_IM is added once the window is attached.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Context context = getApplicationContext();

    if (ModeSettingsUtil.isDexMode(context, true)) {
      Log.e("ModeSelectFromTile", "dex mode");
      finish();
      return;
    }

    int mode = getIntent().getIntExtra("mode", -1);
    Log.i("ModeSelectFromTile", "battery mode from tile : " + mode);
    if (isModeAllowed(context, mode)) {
      // The activity itself is passed as the TileModeListener. A null result means no dialog
      // appears, so the activity finishes.
      if (new ModeDialogFactory(this).createDialog(mode, this, null) == null) {
        Log.i("ModeSelectFromTile", "returned dialog is null. finish ModeSelectFromTile");
        finish();
      }
    } else {
      Log.e("ModeSelectFromTile", "Wrong mode");
      finish();
    }
  }

  private boolean isModeOptimized(Context context) {
    // Mode 0 counts as already optimized, which stops the tile from selecting it again.
    return ModeSettingsUtil.getCurrentMode(context) == 0;
  }
}
