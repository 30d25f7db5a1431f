/*
 * Holds two schedule flags and an entries list that starts null.
 */
package app.model;

import java.util.ArrayList;

public final class ScheduleModel {
    public boolean isEnabled;
    public boolean isRepeating;
    public ArrayList entries;
}
