package app.menu.util;

/** The status card's text presenter under the name the status presenter implements. */
public interface StatusTextPresenter extends ListItemsProvider {
}
