// Stand-in for AppCompat AppCompatActivity: a FragmentActivity with a support action bar (over the platform
// ActionBar), a support Toolbar and support action modes.
package androidx.appcompat.app;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.q0_2;

public class AppCompatActivity extends q0_2 {
    private ActionBar supportActionBar;

    public AppCompatActivity() {
    }

    public AppCompatActivity(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    private int contentLayoutId;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentLayoutId != 0) {
            setContentView(contentLayoutId);
        }
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar platform = getActionBar();
        if (platform == null) {
            supportActionBar = null;
            return null;
        }
        if (supportActionBar == null || supportActionBar.getPlatformActionBar() != platform) {
            supportActionBar = new ActionBar(platform);
        }
        return supportActionBar;
    }

    public void setSupportActionBar(android.support.v7.widget.Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    public ActionMode startSupportActionMode(final ActionMode.Callback callback) {
        final ActionMode[] holder = new ActionMode[1];
        android.view.ActionMode platform = startActionMode(new android.view.ActionMode.Callback() {
            private ActionMode wrap(android.view.ActionMode mode) {
                if (holder[0] == null || holder[0].getPlatform() != mode) {
                    holder[0] = new ActionMode(mode);
                }
                return holder[0];
            }

            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onCreateActionMode(wrap(mode), menu);
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(wrap(mode), menu);
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(wrap(mode), item);
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
                callback.onDestroyActionMode(wrap(mode));
            }
        });
        return platform == null ? null : holder[0];
    }

    public boolean onSupportNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent != null) {
            if (shouldUpRecreateTask(upIntent)) {
                android.app.TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                finishAffinity();
            } else {
                navigateUpTo(upIntent);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home && getSupportActionBar() != null
                && (getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            return onSupportNavigateUp();
        }
        return false;
    }
}
