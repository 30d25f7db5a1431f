package app.valvaren;

import app.selectlist.SearchMode;
import com.samsung.android.sm.core.data.AppData;

/** The search list's callback: the same answers as {@link SelectedModeAccess}. */
public final class SearchRunnable implements RecyclerViewFader {
    private final SelectedModeAccess access;

    public SearchRunnable(ValvaRenListElement owner) {
        this.access = new SelectedModeAccess(owner);
    }

    @Override
    public void onStart() {
        access.onStart();
    }

    @Override
    public void onStop() {
        access.onStop();
    }

    @Override
    public SearchMode getHost() {
        return access.getHost();
    }

    @Override
    public int getMode() {
        return access.getMode();
    }

    @Override
    public ExceptedSelectedAdapter getState() {
        return access.getState();
    }

    @Override
    public void onItemChanged(AppData appData, int position) {
        access.onItemChanged(appData, position);
    }

    @Override
    public void setMode(int mode) {
        access.setMode(mode);
    }
}
