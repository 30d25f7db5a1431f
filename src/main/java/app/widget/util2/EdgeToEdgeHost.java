package app.widget.util2;

/**
 * The activity whose window insets an EdgeToEdgeHelper applies: the color of the side spaces, the
 * inset types the content is kept clear of, and whether the app bar takes the top inset.
 */
public interface EdgeToEdgeHost {
    int getEdgeOffset();

    int getInsetTypes();

    Boolean isAppBarExpansionAllowed();
}
