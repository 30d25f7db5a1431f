package app.data;

/** The restriction record of one app as it is stored and sent on: package, uid, reason, level. */
public class HeaderItem extends ListItem {
}
