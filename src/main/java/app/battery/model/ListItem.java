package app.battery.model;

/**
 * A row of the app power list. Its flags tell the row kind (2 description, 4 selected apps,
 * 8 sort header, 256 app row); its type tells the app rows apart.
 */
public interface ListItem {
    int getFlags();

    int getType();

    /** The package of the app the row shows; null for a row that shows no app. */
    default String getAppPackage() {
        return null;
    }

    default String getPackageName() {
        return getAppPackage();
    }
}
