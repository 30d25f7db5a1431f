package model;

/**
 * A row of the app power lists that heads or fills the list rather than showing an app: a
 * section header (headerType, headerId), a spacer or footer (viewType, id), or an app's
 * restriction record (restrictedState, reason) sent to the lists' observers.
 */
public class HeaderItem extends AppItem {
    public int headerType;
    public long headerId;
    public int viewType;
    public long id;
    public int restrictedState;
    public String reason;

    /** A filler row's type is its view type. */
    @Override
    public int getType() {
        return viewType;
    }
}
