package header;

/** A header row of a list, matched by the position it stands at. */
public class HeaderItem {
    public int position;
}
