// Stand-in for AndroidX FragmentActivity under the short name one version of the code uses: an activity that hosts
// fragments and moves them with its own lifecycle. FragmentActivity derives from it, and q0_2 and AppCompatActivity
// from that, so every app activity is of all three names.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.activity.m_2;

import java.util.HashMap;
import java.util.Map;

public class p0_2 extends m_2 {
    private static final String FRAGMENTS_TAG = "android:support:fragments";
    final FragmentManager mFragments = FragmentManager.create(null);
    private final Map<Integer, Object[]> fragmentRequests = new HashMap<>();
    private int nextFragmentRequest = 0x8000;

    public p0_2() {
        mFragments.attach(this, null);
    }

    public k1_2 getSupportFragmentManager() {
        return (k1_2) mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Parcelable saved = savedInstanceState.getParcelable(FRAGMENTS_TAG);
            if (saved != null) {
                mFragments.restoreAllState(saved);
            }
        }
        super.onCreate(savedInstanceState);
        mFragments.moveHostState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        mFragments.noteStateNotSaved();
        super.onStart();
        mFragments.execPendingActions();
        mFragments.moveHostState(Fragment.VIEW_CREATED);
        mFragments.moveHostState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        mFragments.noteStateNotSaved();
        super.onResume();
        mFragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        onResumeFragments();
    }

    protected void onResumeFragments() {
        mFragments.moveHostState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.moveHostState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.stateSaved = true;
        mFragments.moveHostState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.moveHostState(Fragment.INITIALIZING);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(FRAGMENTS_TAG, mFragments.saveAllState());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFragments.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            menu = androidx.appcompat.view.menu.SeslMenus.wrap(menu);
        }
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            show |= mFragments.dispatchCreateOptionsMenu(menu, getMenuInflater());
        }
        return show;
    }

    @Override
    public boolean onPreparePanel(int featureId, android.view.View view, Menu menu) {
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            menu = androidx.appcompat.view.menu.SeslMenus.wrap(menu);
        }
        boolean show = super.onPreparePanel(featureId, view, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            show |= mFragments.dispatchPrepareOptionsMenu(menu);
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        return featureId == Window.FEATURE_OPTIONS_PANEL && mFragments.dispatchOptionsItemSelected(item);
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivity(intent);
            return;
        }
        int code = nextFragmentRequest++;
        fragmentRequests.put(code, new Object[] {fragment, requestCode});
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] request = fragmentRequests.remove(requestCode);
        if (request != null) {
            ((Fragment) request[0]).onActivityResult((Integer) request[1], resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
