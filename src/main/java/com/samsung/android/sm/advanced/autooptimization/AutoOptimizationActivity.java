/*
 * Shows the auto-optimization screen by inflating a container layout, setting up a collapsing
 * toolbar with an up arrow and putting one AutoOptimizationFragment into the container. Both
 * onCreate and onStateChanged build the layout and toolbar, and the fragment field carries the
 * instance from onCreate to onStateChanged.
 */
package com.samsung.android.sm.advanced.autooptimization;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;

import lib.sm.app.core.base.SmBaseActivity;

public class AutoOptimizationActivity extends SmBaseActivity {

	private AutoOptimizationFragment fragment;
	/**
	 * Must run after setContentView, since it looks the toolbar views up in the current layout.
	 * The null checks let it work when the layout has no collapsing toolbar or no action bar comes
	 * back.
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

		// Replacing the layout discards the old views, so the toolbar is set up again on the new
		// ones.
		if(shouldKillActivity){
			setContentView(R.layout.auto_opt_fragment_container);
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

		setContentView(R.layout.auto_opt_fragment_container);
		setupToolbar();

		FragmentTransaction ft = getSupportFragmentManager().a();
		// The lookup uses the fragment class's simple name, the same string passed when adding, so
		// only a null result leads to a new fragment.
		fragment = (AutoOptimizationFragment) getSupportFragmentManager().a(AutoOptimizationFragment.class.getSimpleName());

		if(null == fragment){
			fragment = new AutoOptimizationFragment();
			ft.a(R.id.auto_opt_fragment_container, fragment, AutoOptimizationFragment.class.getSimpleName());
			ft.a();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				// The analytics event is sent before finish; returning true marks the item as
				// handled, and any other item goes to the superclass.
				SamsungAnalyticsLogger.sendEvent(getString(R.string.screenID_AutoOptimization), getString(R.string.eventID_NavigationUp));
				finish();

				return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
