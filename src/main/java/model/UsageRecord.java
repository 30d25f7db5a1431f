/*
 * Record of public fields whose getName turns a null name into an empty string and stores it.
 */
package model;

import java.util.ArrayList;

public final class UsageRecord {
    public ArrayList items;
    public String name;
    public long timestamp;
    public int count;

    public final String getName() {
        if (this.name == null) {
            this.name = "";
        }
        return this.name;
    }
}
