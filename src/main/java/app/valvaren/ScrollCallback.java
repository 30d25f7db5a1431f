package app.valvaren;

import app.selectlist.SearchMode;
import com.samsung.android.sm.core.data.AppData;

/** The normal list's callback: the same answers as {@link ExceptedModeAccess}. */
public class ScrollCallback implements RecyclerViewFader {
    private final ExcludedAppListener access;

    public ScrollCallback(ValvaRenListElement owner) {
        this(new ExceptedModeAccess(owner));
    }

    protected ScrollCallback(ExcludedAppListener access) {
        this.access = access;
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
