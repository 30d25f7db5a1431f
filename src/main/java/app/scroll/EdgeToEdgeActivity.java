/*
 * Base activity for settings-style screens. It installs a shared layout with a collapsing app bar
 * and a floating toolbar, binds those views and hands them to an EdgeToEdgeHelper that handles
 * window insets. onCreate creates the helper before binding views, restores the saved app bar
 * state, then calls applyLayoutState, which sets or clears fullscreen, configures app bar
 * expansion and reinstalls the insets listener. Configuration changes and both content-swapping
 * methods run that work again. Screen content passed by resource id goes into a
 * FlexibleSpaceContainer inside the shared layout instead of replacing it.
 */
package app.scroll;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.l0_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.util.SemLog;

import java.util.List;

import app.util.SettingSearchUtils;
import app.analytics.util.MultiWindowUtils;
import anomaly.display.RangeUtils;
import app.compat.DcFeatureConfig;
import app.compat.LocalCompat;
import app.ui.widget.RoundedCornerUtils;
import app.embedding.ActivityEmbeddingHelper;
import search.SearchableFragment;
import app.widget.util2.EdgeToEdgeHelper;
import app.widget.util2.EdgeToEdgeHost;
import app.widget.util2.EdgeToEdgeInsetsListener;

public abstract class EdgeToEdgeActivity extends AppCompatActivity implements EdgeToEdgeHost {
    /**
     * Set by bindViews; each stays null when the current layout lacks that view, so every use
     * checks it first.
     */
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;
    public FloatingToolbarLayout floatingToolbar;

    /**
     * Created in onCreate, so it is null before that, and every method that touches it checks
     * first.
     */
    public EdgeToEdgeHelper edgeToEdgeHelper;

    /**
     * Calls the platform setContentView directly, bypassing this class's override, so the whole
     * content is replaced; the old view references stay stale until bindViews and applyLayoutState
     * run again.
     */
    public final void setContentViewAndRefresh(int layoutResId) {
        super.setContentView(layoutResId);
        bindViews();
        applyLayoutState();
    }

    /**
     * Logs the result on every call, and applyLayoutState calls it each time it runs.
     */
    public final Boolean isActivityEmbedded() {
        ActivityEmbeddingHelper helper = ActivityEmbeddingHelper.getInstance(this);
        boolean embedded = helper.isActivityEmbedded(this);
        StringBuilder sb = new StringBuilder();
        sb.append("activityEmbedding ? ");
        sb.append(embedded);
        SemLog.i("DC.DcAppCompatActivity", sb.toString());
        return Boolean.valueOf(embedded);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        // bindViews ends with setTitle(getTitle()), which copies the current title into a newly
        // bound collapsing toolbar.
        if (this.collapsingToolbar != null) {
            this.collapsingToolbar.setTitle(charSequence);
        }
    }

    public final void setInsetsListener(InsetsListener insetsListener) {
        // Has no effect before onCreate creates the helper; onDestroy clears the listener again.
        if (this.edgeToEdgeHelper != null) {
            this.edgeToEdgeHelper.insetsListener = insetsListener;
        }
    }

    /**
     * Values 1 and 2 select the two appBar.m calls in applyLayoutState, and any other value makes
     * no call; onCreate restores it from saved state with the same default.
     */
    public int expandedState = 2;
    public boolean appBarExpansionDisabled = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen size or window mode may have changed, so the fullscreen and app bar decisions are
        // worked out again.
        applyLayoutState();
    }

    public final void applyLayoutState() {
        // 1. Toggle fullscreen depending on the device and window configuration.
        Context applicationContext = getApplicationContext();
        // FLAG_FULLSCREEN is cleared for tablets, multi-window, large displays or a
        // smallest width of at least 523dp, and set in every other case.
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet") || MultiWindowUtils.isMultiWindowActive() || RangeUtils.isLargeScreen(applicationContext) || applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 523) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // 2. Handle the AppBar expansion.
        boolean isMultiPane = isActivityEmbedded();
        SemLog.i("DC.DcAppCompatActivity", "isMultiPane ? " + isMultiPane + ", isAppBarExpansionDisabled : " + appBarExpansionDisabled);
        // For example, an embedded pane with the flag false still takes the appBar.k(0.0f, true)
        // branch; only a non-embedded screen with the flag false gets appBar.k(0.39f, false).
        boolean shouldDisableExpansion = isMultiPane || appBarExpansionDisabled;
        if (appBar != null) {
            if (shouldDisableExpansion) {
                appBar.k(0.0f, true);
            } else {
                appBar.k(0.39f, false);
            }
        }

        if (expandedState == 1) {
            if (appBar != null) {
                appBar.m(true, false, true);
            }
        } else if (expandedState == 2) {
            if (appBar != null) {
                appBar.m(false, false, true);
            }
        }

        // 3. Reapply edge-to-edge logic.
        EdgeToEdgeHelper helper = this.edgeToEdgeHelper;
        if (helper != null) {
            View contentRoot = helper.rootView;
            // A view holds one apply-insets listener, so this replaces the previous one, and
            // requestApplyInsets asks for a fresh dispatch so the new listener sees the current
            // insets.
            contentRoot.setOnApplyWindowInsetsListener(new EdgeToEdgeInsetsListener(helper));
            contentRoot.requestApplyInsets();
        }
    }

    /**
     * Clears the insets and views cached by the edge-to-edge helper.
     */
    public final void resetInsetsCache() {
        EdgeToEdgeHelper helper = this.edgeToEdgeHelper;
        if (helper != null) {
            Log.d("EdgeToEdgeHelper", "Resetting all cached insets and views for layout change.");
            // Resets only the cached values and view references
            helper.lastTopInset = -1;
            helper.lastBottomInset = -1;
            helper.lastLeftInset = -1;
            helper.lastRightInset = -1;
            helper.bottomSpaceView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only schedules the close, so the rest of onCreate still runs and the views are
        // still set up.
        if (LocalCompat.isSettingsChangeRestricted(this, true)) {
            finish();
        }
        // The base layout goes in through the platform method, because this class's
        // setContentView(int) only fills the container that this layout provides.
        super.setContentView(R.layout.dc_app_compat_activity);
        // FLAG_LAYOUT_NO_LIMITS is set once here and never cleared.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.edgeToEdgeHelper = new EdgeToEdgeHelper(this, getWindow().getDecorView()); // Create the helper before binding views to it.
        bindViews();
        if (savedInstanceState != null) {
            // The defaults match the field initialisers, so a bundle without these keys gives the
            // same state as a fresh start.
            expandedState = savedInstanceState.getInt("expanded_app_bar", 2);
            appBarExpansionDisabled = savedInstanceState.getBoolean("app_bar_expansion_disabled", false);
        }
        applyLayoutState();
    }

    public int getEdgeOffset() {
        return RoundedCornerUtils.getRoundedCornerColor(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying fragment arguments replace the current intent, so getIntent
        // returns the new one; each fragment that implements SearchableFragment is then told about
        // the new search.
        if (SettingSearchUtils.hasFragmentArgsKey(intent)) {
            setIntent(intent);
            for (l0_2 fragment : (List<l0_2>) getSupportFragmentManager().c.f()) {
                if (fragment instanceof SearchableFragment) {
                    ((SearchableFragment) fragment).onSearchIntent();
                }
            }
        }
    }

    public Boolean isAppBarExpansionAllowed() {
        // Always true here; subclasses can override it.
        return Boolean.TRUE;
    }

    @Override
    public void onDestroy() {
        if (this.edgeToEdgeHelper != null) {
            // Cleared before the platform teardown so the helper no longer calls into this
            // activity's listener.
            this.edgeToEdgeHelper.insetsListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (this.appBar != null) {
            // Without an app bar the key is not written, and onCreate falls back to 2 on restore.
            bundle.putInt("expanded_app_bar", this.appBar.m0.a);
        }
        bundle.putBoolean("app_bar_expansion_disabled", appBarExpansionDisabled);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void startActivity(Intent intent) {
        boolean z = false;
        // FLAG_ACTIVITY_NEW_TASK intents, or starts without a current intent, use a plain start.
        // Everything else is started for a result with request code 0.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            z = true;
        }
        Intent intent2 = getIntent();
        if (z || intent2 == null) {
            super.startActivity(intent);
        } else {
            startActivityForResult(intent, 0);
        }
    }

    public int getInsetTypes() {
        // navigationBars is already part of systemBars, so the result is the system bars plus the
        // display cutout.
        return WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout();
    }

    // Helper to find all necessary views from the XML layout
    public final void bindViews() {
        // findViewById returns null for ids the current layout lacks.
        this.collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        this.appBar = findViewById(R.id.app_bar);
        Toolbar toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            // Turning off clipping lets the toolbar's children draw beyond its bounds and padding.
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

        this.floatingToolbar = findViewById(R.id.sesl_floating_toolbar_layout);
        if (this.floatingToolbar != null) {
            this.floatingToolbar.setClipChildren(false);
            this.floatingToolbar.setClipToOutline(false);
            this.floatingToolbar.setClipToPadding(false);
        }
        setTitle(getTitle());
        // Now that all views are bound, update the helper.
        EdgeToEdgeHelper helper = this.edgeToEdgeHelper;
        if (helper != null) {
            helper.appBarLayout = this.appBar;
            helper.floatingToolbar = this.floatingToolbar;
        }
    }

    public void setViewAndRefresh(View view) {
        super.setContentView(view);
        bindViews(); // Re-bind views from the new layout
        applyLayoutState(); // Re-apply our layout fixes
    }

    /**
     * Content passed by resource id is inflated into the FlexibleSpaceContainer; if the current
     * layout has none, the call does nothing.
     */
    @Override
    public void setContentView(int i) {
        if ((FlexibleSpaceContainer) findViewById(R.id.dc_app_compat_flexible) != null) {
            ((FlexibleSpaceContainer) findViewById(R.id.dc_app_compat_flexible)).setContentView(i);
        }
    }

    @Override
    public final void setTitle(int i) {
        super.setTitle(i);
        // Id 0 is skipped because getString(0) would throw Resources.NotFoundException.
        if (i != 0 && this.collapsingToolbar != null) {
            this.collapsingToolbar.setTitle(getResources().getString(i));
        }
    }
}
