package model;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import java.util.ArrayList;

/** The widgets in a backup, one config each. */
public final class WidgetDataList {
    public ArrayList<WidgetConfig> items = new ArrayList<>();
}
