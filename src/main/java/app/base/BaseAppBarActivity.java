/*
 * Base activity that installs a shared app-bar layout, binds its collapsing toolbar, app bar and
 * floating toolbar, and keeps them and the window insets in step with the current configuration.
 * onCreate sets the base layout, creates the EdgeToEdgeHelper, binds the views, restores the saved
 * app-bar state and then calls updateWindowLayout. The two content-setter methods and
 * onConfigurationChanged repeat the bind-and-update pass. updateWindowLayout sets the window flag,
 * the collapse behaviour and the expanded state, then reinstalls the inset listener so insets are
 * dispatched again. The helper is shared state: bindViews gives it the found views, and
 * setInsetsListener gives it a subclass listener, which onDestroy clears.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.util.SemLog;

import app.compat.DcFeatureConfig;
import app.compat.LocalCompat;
import anomaly.display.RangeUtils;
import app.embedding.ActivityEmbeddingHelper;
import app.widget.util2.EdgeToEdgeHelper;
import app.widget.util2.EdgeToEdgeInsetsListener;
import app.widget.util2.EdgeToEdgeHost;
import app.ui.widget.RoundedCornerUtils;
import app.analytics.util.MultiWindowUtils;

public abstract class BaseAppBarActivity extends AppCompatActivity implements EdgeToEdgeHost {
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate, so both places must
     * use the same keys.
     */
    private static final String KEY_APP_BAR_EXPANDED_STATE = "expanded_app_bar";
    private static final String KEY_APP_BAR_EXPANSION_DISABLED = "app_bar_expansion_disabled";
    private static final String TAG = "DC.DcAppCompatActivity";
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;
    public FloatingToolbarLayout floatingToolbar;
    public EdgeToEdgeHelper edgeHelper;
    /**
     * Restored from the saved bundle. updateWindowLayout passes true to m for 1 and false for 2,
     * and leaves the app bar untouched for any other value.
     */
    public int expandedState = 2;
    /**
     * When true, updateWindowLayout collapses the app bar as it does for an embedded activity. The
     * flag survives recreation through the saved bundle.
     */
    public boolean appBarExpansionDisabled = false;

    /**
     * Stores the listener on the helper. Before onCreate creates the helper the call is dropped,
     * so subclasses must call it after super.onCreate.
     */
    public final void setInsetsListener(InsetsListener insetsListener) {
        EdgeToEdgeHelper edgeToEdgeHelper = this.edgeHelper;
        if (edgeToEdgeHelper != null) {
            edgeToEdgeHelper.insetsListener = insetsListener;
        }
    }

    public int getEdgeOffset() {
        return RoundedCornerUtils.getRoundedCornerColor(this);
    }

    /**
     * Combines three WindowInsetsCompat type constants with OR, so the result is a union of inset
     * types rather than a single type.
     */
    public int getInsetTypes() {
        return WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
    }

    /**
     * Asks the embedding helper whether this activity is shown embedded and logs the answer on
     * every call. updateWindowLayout uses the answer to force the collapsed app bar.
     */
    public final Boolean isActivityEmbedded() {
        Boolean embedded = Boolean.valueOf(ActivityEmbeddingHelper.getInstance(this).isActivityEmbedded(this));
        SemLog.i(TAG, "activityEmbedding ? " + embedded);
        return embedded;
    }

    public Boolean isAppBarExpansionAllowed() {
        return Boolean.TRUE;
    }

    /**
     * Sets every cached inset to -1, a value no real inset takes, and drops bottomSpaceView, so no
     * cached value can match the next inset pass.
     */
    public final void resetInsetCache() {
        if (this.edgeHelper != null) {
            Log.d("EdgeToEdgeHelper", "Resetting all cached insets and views for layout change.");
            EdgeToEdgeHelper edgeToEdgeHelper = this.edgeHelper;
            edgeToEdgeHelper.lastTopInset = -1;
            edgeToEdgeHelper.lastLeftInset = -1;
            edgeToEdgeHelper.lastRightInset = -1;
            edgeToEdgeHelper.lastBottomInset = -1;
            edgeToEdgeHelper.bottomSpaceView = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Runs again on each configuration change because the screen width, multi-window state and
        // embedding, which decide the flags and app-bar state, can all change here.
        updateWindowLayout();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When restricted, the activity is finished, but the code below still runs within this
        // call.
        if (LocalCompat.isSettingsChangeRestricted(this, true)) finish();
        // Calls the superclass directly because this class's own setContentView inserts into
        // dc_app_compat_flexible, which only exists once this base layout is set.
        super.setContentView(R.layout.dc_app_compat_activity);
        getWindow().setFlags(512, 512);
        // The helper must exist before bindViews runs, or it would not receive the app bar and
        // floating toolbar.
        this.edgeHelper = new EdgeToEdgeHelper(this, getWindow().getDecorView());
        bindViews();
        if (bundle != null) {
            // The defaults match the field initialisers, so a bundle missing either key restores
            // the fresh state.
            this.expandedState = bundle.getInt(KEY_APP_BAR_EXPANDED_STATE, 2);
            this.appBarExpansionDisabled = bundle.getBoolean(KEY_APP_BAR_EXPANSION_DISABLED, false);
        }
        updateWindowLayout();
    }

    @Override
    public void onDestroy() {
        EdgeToEdgeHelper edgeToEdgeHelper = this.edgeHelper;
        // Drops the listener so the helper no longer holds the subclass object after destroy.
        if (edgeToEdgeHelper != null) edgeToEdgeHelper.insetsListener = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AppBarLayout appBarLayout = this.appBar;
        if (appBarLayout != null) {
            // Saves the value of the app bar's m0.a field, which onCreate restores into
            // expandedState. With no app bar, nothing is saved and the default 2 applies.
            bundle.putInt(KEY_APP_BAR_EXPANDED_STATE, appBarLayout.m0.a);
        }
        bundle.putBoolean(KEY_APP_BAR_EXPANSION_DISABLED, this.appBarExpansionDisabled);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Replaces the whole window content rather than the flexible container, then rebinds because
     * the old toolbar views are gone.
     */
    public final void setContentViewAndRefresh(int layoutResId) {
        super.setContentView(layoutResId);
        bindViews();
        updateWindowLayout();
    }

    public void setContentViewCompat(View view) {
        super.setContentView(view);
        bindViews();
        updateWindowLayout();
    }

    /**
     * Each lookup returns null when the current layout lacks that view. Every use below is
     * guarded, and setSupportActionBar receives null when no toolbar is found.
     */
    public final void bindViews() {
        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        this.appBar = (AppBarLayout) findViewById(R.id.app_bar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Clipping is turned off on the toolbar and on the floating toolbar so their children
            // can draw past their bounds.
            toolbar.setClipChildren(false);
            toolbar.setClipToOutline(false);
            toolbar.setClipToPadding(false);
        }
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) findViewById(R.id.sesl_floating_toolbar_layout);
        this.floatingToolbar = floatingToolbarLayout;
        if (floatingToolbarLayout != null) {
            floatingToolbarLayout.setClipChildren(false);
            this.floatingToolbar.setClipToOutline(false);
            this.floatingToolbar.setClipToPadding(false);
        }
        // Re-sends the current title so a newly found collapsing toolbar shows it.
        setTitle(getTitle());
        EdgeToEdgeHelper edgeToEdgeHelper = this.edgeHelper;
        if (edgeToEdgeHelper != null) {
            AppBarLayout appBarLayout = this.appBar;
            FloatingToolbarLayout floatingToolbarLayout2 = this.floatingToolbar;
            edgeToEdgeHelper.appBarLayout = appBarLayout;
            edgeToEdgeHelper.floatingToolbar = floatingToolbarLayout2;
        }
    }

    /**
     * Insets are requested last, after the window flag and the app bar are settled, so the
     * dispatch sees the final state.
     */
    public final void updateWindowLayout() {
        boolean collapsed;
        Context applicationContext = getApplicationContext();
        // Full screen only on phone-sized displays
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet") || MultiWindowUtils.isMultiWindowActive() || RangeUtils.isLargeScreen(applicationContext) || applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 523) {
            // For example, a display with smallestScreenWidthDp 600 clears flag 1024. One at 411
            // with no tablet property, no multi-window and no large screen takes the else branch
            // and sets it.
            getWindow().clearFlags(1024);
        } else {
            getWindow().setFlags(1024, 1024);
        }
        boolean booleanValue = isActivityEmbedded().booleanValue();
        SemLog.i(TAG, "isMultiPane ? " + booleanValue + ", isAppBarExpansionDisabled : " + this.appBarExpansionDisabled);
        // An embedded pane or disabled expansion leads to k(0.0f, true); otherwise k receives
        // 0.39f and false.
        if (booleanValue || this.appBarExpansionDisabled) {
            collapsed = true;
        } else {
            collapsed = false;
        }
        AppBarLayout appBarLayout = this.appBar;
        if (appBarLayout != null) {
            if (collapsed) {
                appBarLayout.k(0.0f, true);
            } else {
                appBarLayout.k(0.39f, false);
            }
        }
        int state = this.expandedState;
        AppBarLayout appBarLayout2 = this.appBar;
        if (appBarLayout2 != null) {
            if (state == 1) {
                appBarLayout2.m(true, false, true);
            } else if (state == 2) {
                appBarLayout2.m(false, false, true);
            }
        }
        EdgeToEdgeHelper edgeToEdgeHelper = this.edgeHelper;
        if (edgeToEdgeHelper != null) {
            View view = edgeToEdgeHelper.rootView;
            // A new EdgeToEdgeInsetsListener is installed on each pass, and requestApplyInsets
            // asks for a fresh dispatch so the listener sees the current views and flags.
            view.setOnApplyWindowInsetsListener(new EdgeToEdgeInsetsListener(edgeToEdgeHelper));
            view.requestApplyInsets();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Puts subclass layouts inside the flexible container instead of replacing the window
        // content. If that container is absent, for example after setContentViewAndRefresh swapped
        // the layout, the call does nothing.
        FlexibleSpaceContainer flexibleSpaceContainer = (FlexibleSpaceContainer) findViewById(R.id.dc_app_compat_flexible);
        if (flexibleSpaceContainer != null) {
            flexibleSpaceContainer.setContentView(layoutResId);
        }
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbar;
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(charSequence);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        boolean newTask;
        Intent intent2 = getIntent();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            newTask = true;
        } else {
            newTask = false;
        }
        if (newTask || intent2 == null) {
            super.startActivity(intent);
        } else {
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void setTitle(int titleResId) {
        super.setTitle(titleResId);
        // Id 0 is skipped because getString(0) would throw Resources.NotFoundException.
        if (titleResId != 0) {
            CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbar;
            if (collapsingToolbarLayout != null) {
                collapsingToolbarLayout.setTitle(getResources().getString(titleResId));
            }
        }
    }
}
