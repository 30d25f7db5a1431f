/*
 * Shows the auto-restart screen by inflating its layout, setting up a collapsing toolbar with an
 * up arrow and placing one AutoRestartFragment in the container. The fragment field links
 * onCreate, onStateChanged and onNewIntent, so later intents and layout rebuilds reach the same
 * instance. Tapping up logs an analytics event and finishes.
 */
package com.samsung.android.sm.advanced.autorestart;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;

import lib.sm.app.core.base.SmBaseActivity;

public class AutoRestartActivity extends SmBaseActivity{
	private AutoRestartFragment fragment;
	/**
	 * Must follow setContentView because it finds the toolbar views in the layout just set; the
	 * null checks cover a missing collapsing toolbar or action bar.
	 */
	private void setupToolbar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		if(toolbarLayout != null){
			toolbarLayout.setTitle(getTitle());
		}

		ActionBar actionBar = getSupportActionBar();

		if(actionBar!=null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

	}

	@Override
	public void onStateChanged(boolean shouldKillActivity) {
		super.onStateChanged(shouldKillActivity);

		// The layout is rebuilt only when the flag is true, and the toolbar must be set up again
		// on the new views.
		if(shouldKillActivity){
			setContentView(R.layout.auto_restart_manage);
			setupToolbar();

			// Re-attach the fragment so its views are rebuilt in the new layout
			if(fragment!=null && fragment.isAdded()){
				FragmentTransaction ft = getSupportFragmentManager().a();
				ft.b(fragment);
				ft.a(fragment);
				ft.b();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.auto_restart_manage);
		setupToolbar();

		FragmentTransaction ft = getSupportFragmentManager().a();
		// A new fragment is made only when the lookup by the class's simple name returns null.
		fragment = (AutoRestartFragment) getSupportFragmentManager().a(AutoRestartFragment.class.getSimpleName());

		if(null == fragment){
			fragment = new AutoRestartFragment();
			ft.a(R.id.auto_reset_fragment_container, fragment, AutoRestartFragment.class.getSimpleName());
			ft.a();
		}
    }

    /**
     * Intents delivered to the running activity are handed to the fragment; a null intent, or a
     * fragment not yet set by onCreate, is skipped.
     */
    @Override
    protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    if(intent!=null && fragment!=null){
	        fragment.handleIntent(intent);
        }
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				// Sends the navigation-up event with this screen's id before closing; other items
				// go to the superclass.
				SamsungAnalyticsLogger.sendEvent(getString(R.string.screenID_AutoRestart), getString(R.string.eventID_NavigationUp));
				finish();

				return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
