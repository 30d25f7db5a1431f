package model;

import app.battery.model.ListItem;

/**
 * An app row of the app power lists: the app (package, uid, name), its restriction level and
 * priority, and whether it is selected or checked. An app row has the flag 256.
 */
public class AppItem implements ListItem {
    public String packageName;
    public int uid;
    public String name;
    public int priority;
    public int restrictionLevel;
    public boolean selected;
    public boolean checked;
    public int flags = 256;
    public int type;

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getAppPackage() {
        return packageName;
    }
}
