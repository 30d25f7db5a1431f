package app.valvaren;

/** The search list's callback: the same answers as {@link SelectedModeAccess}. */
public final class SearchRunnable extends ScrollCallback {
    public SearchRunnable(ValvaRenListElement owner) {
        super(new SelectedModeAccess(owner));
    }
}
