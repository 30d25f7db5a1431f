/*
 * Shows one user-file list chosen by the user_file_type intent extra, with the same keyboard
 * shortcuts and KeyPressState handling as ImageActivity. For the downloads list it also keeps
 * usage access on while the screen is visible. onCreate picks the fragment by type and passes the
 * type as an argument except for downloads. It then calls setUpLayout before placing the fragment,
 * because setUpLayout gives the fragment the bottom view. The usage-access toggle in onResume and
 * onPause applies only when the type is 4, and on pause it turns access off only if this screen
 * turned it on.
 */
package com.samsung.android.sm.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.util.UsageAccessUtil;
import com.samsung.android.util.SemLog;

import lib.sm.app.core.base.SmBaseActivity;
import com.samsung.android.sm.ui.common.KeyPressState;

public class UserFileDetailActivity extends SmBaseActivity {
    private static final String TAG = UserFileDetailActivity.class.getSimpleName();
    private BottomNavigationView bottomView;
    private Context context;
    private UserFileBaseFragment fragment;
    /**
     * Value of the user_file_type extra, or -1 when the extra is absent; the value 4 also gates
     * the usage-access handling.
     */
    private int fileType;
    /**
     * Used only for type 4; records whether access was already on at the last onResume.
     */
    private boolean usageAccessGranted;

    private void setUpLayout() {
        setContentView(R.layout.userfile_list_layout);
        bottomView = (BottomNavigationView) findViewById(R.id.bottom_view);
        fragment.setBottomView(bottomView);
    }

    @Override
    public void onConfigurationChanged(boolean changed) {
        // Setting the content view again replaces the bottom view, so the fragment is handed the
        // new one.
        if (changed && fragment != null) {
            setUpLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        context = getApplicationContext();

        // Without an intent no fragment is created, so the key handlers fall through and
        // onConfigurationChanged does nothing.
        if (intent != null) {
            fileType = intent.getIntExtra("user_file_type", -1);

            // Example: an extra of 5 gives a VideoListFragment with user_file_type 5 in its
            // arguments, while a missing extra gives a UserFileListFragment with -1.
            if (fragment == null) {
                Bundle args = new Bundle();
                // 4: downloads, 5: videos, anything else: generic user file list
                if (fileType == 4) {
                    fragment = new DownloadListFragment();
                } else if (fileType == 5) {
                    fragment = new VideoListFragment();
                    args.putInt("user_file_type", fileType);
                    fragment.setArguments(args);
                } else {
                    fragment = new UserFileListFragment();
                    args.putInt("user_file_type", fileType);
                    fragment.setArguments(args);
                }
                setUpLayout();
                FragmentTransaction ft = getSupportFragmentManager().a();
                ft.b(R.id.fragment, fragment);
                ft.b();
            }
        }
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        SemLog.d(TAG, "code " + keyCode + ", event : " + event);
        if (fragment != null) {
            if (event.isCtrlPressed()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_A:
                        // select all
                        fragment.selectAll();
                        return true;
                    case KeyEvent.KEYCODE_D:
                        // delete
                        fragment.deleteSelected();
                        return true;
                    // Ctrl with any other key returns here and leaves the KeyPressState flags set.
                    default:
                        return super.onKeyUp(keyCode, event);
                }
            } else {
                if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                    // delete
                    fragment.deleteSelected();
                    return true;
                }
            }
        }

        // Reached with no fragment, or when a key other than Forward Delete is released without
        // Ctrl, such as Shift alone; both flags are then cleared.
        KeyPressState.setShiftPressed(false);
        KeyPressState.setCtrlPressed(false);

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Example: access off at resume gives usageAccessGranted false, onResume turns it on, and
        // it is turned off here; other file types never touch the setting.
        if (fileType == 4 && !usageAccessGranted) {
            UsageAccessUtil.setUsageAccess(context, false);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (fileType == 4) {
            usageAccessGranted = UsageAccessUtil.isUsageAccessEnabled(context);
            if (!usageAccessGranted) {
                UsageAccessUtil.setUsageAccess(context, true);
            }
        }
    }
}
