/*
 * Shows one list of user files, chosen by the "user_file_type" extra: type 4 gets a
 * LargeFileFragment, and any other type gets a UserFileFragment with the type in its arguments.
 * Keyboard shortcuts go to that fragment: Ctrl+D and Forward Delete delete the selection, and
 * Ctrl+A selects all. onKeyDown records Shift and Ctrl in KeyPressState, and unhandled key-ups
 * clear them. For type 4 only, usage access is granted on resume when missing and revoked on
 * pause.
 */
package com.samsung.android.sm.ui.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.samsung.android.sm.base.UsageAccessHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.sm.ui.common.KeyPressState;
import com.samsung.android.util.SemLog;

public class UserFileDetailActivity extends BaseActivity {

    private UserFileDetailContent contentFragment;
    /**
     * Is -1 when the intent lacks the extra. It is read on every onCreate, so onResume and onPause
     * see it after recreation too.
     */
    private int fileType;
    /**
     * Whether usage access existed at the last resume. It is only meaningful for type 4.
     */
    private boolean hasUsageAccess;
    private Context appContext;
    private static final String TAG = UserFileDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonUtils.needsWindowAdjustment(this)) {
            CommonUtils.adjustWindow(this);
        }

        Intent intent = getIntent();
        appContext = getApplicationContext();
        // With no intent, fileType stays 0 and no fragment is added.
        if (intent != null) {
            fileType = intent.getIntExtra("user_file_type", -1);

            // Let's add a Fragment programmatically
            if (savedInstanceState == null) {
                Bundle val = new Bundle();
                if (fileType == 4) {
                    // LargeFileFragment is given no arguments; only UserFileFragment receives the
                    // type.
                    contentFragment = new LargeFileFragment();
                } else {
                    contentFragment = new UserFileFragment();
                    val.putInt("user_file_type", fileType);
                    contentFragment.setArguments(val);
                }
                getFragmentManager().beginTransaction().add(android.R.id.content, contentFragment)
                        .commitAllowingStateLoss();
            } else {
                // The restored fragment is taken only if it implements UserFileDetailContent.
                // Otherwise contentFragment stays null and every key goes to the default handling.
                Object restored = getFragmentManager().findFragmentById(android.R.id.content);
                if (restored instanceof UserFileDetailContent) {
                    contentFragment = (UserFileDetailContent) restored;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (fileType == 4) {
            hasUsageAccess = UsageAccessHelper.hasUsageAccess(appContext);
            if (!hasUsageAccess) {
                UsageAccessHelper.setUsageAccess(appContext, true);
            }
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: access is revoked only for type 4, and only when this screen made the
        // grant.
        if (fileType == 4 && !hasUsageAccess) {
            UsageAccessHelper.setUsageAccess(appContext, false);
        }
        super.onPause();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        SemLog.secD(TAG, "code " + keyCode + ", event : " + event);
        // Shortcuts act only once a content fragment is bound. Handled keys return before the
        // KeyPressState flags are reset.
        if (contentFragment != null) {
            if (event.isCtrlPressed()) {
                switch (keyCode){
                    case KeyEvent.KEYCODE_D:
                        contentFragment.deleteSelected();
                        return true;
                    case KeyEvent.KEYCODE_A:
                        contentFragment.selectAll();
                        return true;
                    default:
                        return super.onKeyUp(keyCode, event);
                }
            } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                contentFragment.deleteSelected();
                return true;
            }
        }
        KeyPressState.setShiftPressed(false);
        KeyPressState.setCtrlPressed(false);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.isShiftPressed()) {
            KeyPressState.setShiftPressed(true);
        }
        if (event.isCtrlPressed()) {
            KeyPressState.setCtrlPressed(true);
        }
        return super.onKeyDown(keyCode, event);
    }
}
