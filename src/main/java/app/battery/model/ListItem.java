package app.battery.model;

/**
 * A row of the app power list. Its flags tell the row kind (2 description, 4 selected apps,
 * 8 sort header, 256 app row); its type tells the app rows apart.
 */
public interface ListItem {
    int getFlags();

    int getType();
}
