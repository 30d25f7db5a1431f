/*
 * Holds one power-mode row: title and initial selection are fixed, while the description and both
 * battery-time texts can change later.
 */
package app.powermode5;

public final class PowerModeItem {
    public final String title;
    public String description, batteryTime, batteryTimeValue;
    public final boolean selected;

    public PowerModeItem(String title, String description, boolean selected) {
        this.title = title;
        this.description = description;
        this.selected = selected;
    }
}
