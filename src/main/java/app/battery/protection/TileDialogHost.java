package app.battery.protection;

/**
 * An activity that hosts the protection dialogs opened from the quick-settings tile. The dialogs
 * keep their context as this type when it is one, and ask it to open the next dialog.
 */
public interface TileDialogHost {
}
