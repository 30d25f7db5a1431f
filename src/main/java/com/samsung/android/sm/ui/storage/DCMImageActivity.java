/*
 * Hosts an ImageFragment that fills the window's content area and routes keyboard shortcuts to it.
 * On key-up, Ctrl+D or Forward Delete calls deleteSelected and Ctrl+A calls selectAll, and each of
 * these consumes the event. onKeyDown records Shift and Ctrl in the shared KeyPressState. A key-up
 * that reaches the end of onKeyUp clears both flags before default handling.
 */
package com.samsung.android.sm.ui.storage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.sm.ui.common.KeyPressState;
import com.samsung.android.util.SemLog;

public class DCMImageActivity extends BaseActivity {

    private static final String TAG = DCMImageActivity.class.getSimpleName();

    private ImageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setTitle(R.string.images);
        }

        if (CommonUtils.needsWindowAdjustment(this)) {
            CommonUtils.adjustWindow(this);
        }

        // On first creation the fragment is added here. After recreation the framework restores it
        // in android.R.id.content, so it is looked up there instead of being added a second time,
        // and the field keeps pointing at the fragment on screen.
        if (savedInstanceState == null) {
            fragment = new ImageFragment();
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        } else {
            fragment = (ImageFragment) getFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        switch (item.getItemId()) {
            // The action bar's Up arrow just finishes this screen, which returns to whatever
            // launched it.
            case android.R.id.home:
                finish();
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        SemLog.secD(TAG, "code " + keyCode + ", event : " + event);
        // With no fragment bound, every key goes on to the flag reset and the default handling
        // below.
        if (fragment != null) {
            if (event.isCtrlPressed()) {
                switch (keyCode){
                    case KeyEvent.KEYCODE_D:
                        fragment.deleteSelected();
                        return true;
                    case KeyEvent.KEYCODE_A:
                        fragment.selectAll();
                        return true;
                    default:
                        // Any other Ctrl combination returns here, before the KeyPressState flags
                        // are reset.
                        return super.onKeyUp(keyCode, event);
                }
            } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                fragment.deleteSelected();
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
