// Stand-in for AppCompat ActionMode: a contextual action mode, passed through to the platform ActionMode.
package androidx.appcompat.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class ActionMode {
    final android.view.ActionMode platform;
    private Object tag;

    public ActionMode(android.view.ActionMode platform) {
        this.platform = platform;
    }

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }

    public android.view.ActionMode getPlatform() {
        return platform;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setTitle(CharSequence title) {
        platform.setTitle(title);
    }

    public void setTitle(int resId) {
        platform.setTitle(resId);
    }

    public CharSequence getTitle() {
        return platform.getTitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        platform.setSubtitle(subtitle);
    }

    public void setCustomView(View view) {
        platform.setCustomView(view);
    }

    public View getCustomView() {
        return platform.getCustomView();
    }

    public void invalidate() {
        platform.invalidate();
    }

    public void finish() {
        platform.finish();
    }

    public Menu getMenu() {
        return platform.getMenu();
    }

    public MenuInflater getMenuInflater() {
        return platform.getMenuInflater();
    }
}
