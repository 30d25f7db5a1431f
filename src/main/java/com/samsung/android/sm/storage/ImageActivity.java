/*
 * Hosts an ImageBrowseFragment inside the user-file list layout and maps hardware keyboard
 * shortcuts onto it. onCreate builds the fragment and then calls setUpLayout, which needs the
 * fragment to exist because it hands the bottom navigation view to it. Key-down records Shift and
 * Ctrl in the shared KeyPressState flags. Key-up turns Ctrl+A, Ctrl+D and Forward Delete into
 * select-all and delete on the fragment, and clears both flags only on paths that reach the final
 * return.
 */
package com.samsung.android.sm.storage;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import lib.sm.app.core.base.SmBaseActivity;
import com.samsung.android.sm.ui.common.KeyPressState;

public class ImageActivity extends SmBaseActivity {

    private UserFileBaseFragment contentFragment;
    private BottomNavigationView bottomView;

    /**
     * Setting the content view again replaces the bottom view, so the fragment must be handed the
     * new instance each time; contentFragment has to be non-null before this runs.
     */
    private void setUpLayout() {
        setContentView(R.layout.userfile_list_layout);
        bottomView = (BottomNavigationView) findViewById(R.id.bottom_view);
        contentFragment.setBottomView(bottomView);
    }

    @Override
    public void onConfigurationChanged(boolean changed) {
        super.onConfigurationChanged(changed);
        // Rebuilds only when the base class reports a change and a fragment exists, since
        // setUpLayout dereferences it.
        if (changed && contentFragment != null) {
            setUpLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // contentFragment is assigned only here, and it starts null on every new activity
        // instance, so this block runs on each onCreate.
        if (contentFragment == null) {
            contentFragment = new ImageBrowseFragment();
            setUpLayout();
            FragmentTransaction ft = getSupportFragmentManager().a();
            ft.b(R.id.fragment, contentFragment);
            ft.b();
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
        SemLog.d("ImageActivity", "code " + keyCode + ", event : " + event);
        if (contentFragment != null) {
            if (event.isCtrlPressed()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_A:
                        // select all
                        contentFragment.selectAll();
                        return true;
                    case KeyEvent.KEYCODE_D:
                        // delete
                        contentFragment.deleteSelected();
                        return true;
                    // Ctrl with any other key returns here and leaves the KeyPressState flags set.
                    default:
                        return super.onKeyUp(keyCode, event);
                }
            } else {
                if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                    // delete
                    contentFragment.deleteSelected();
                    return true;
                }
            }
        }
        // Reached when there is no fragment, or when a key other than Forward Delete is released
        // without Ctrl; for example, releasing Shift alone clears both flags.
        KeyPressState.setShiftPressed(false);
        KeyPressState.setCtrlPressed(false);

        return super.onKeyUp(keyCode, event);
    }
}
