// Stand-in for the SESL app picker's AppData: what a row of the app list shows (app, label, icon,
// selection), with the builder for the check-box row.
package androidx.picker.model;

import android.graphics.drawable.Drawable;

public interface AppData {
    AppInfo getAppInfo();

    /** A check-box row. */
    class ListCheckBoxAppData implements AppData {
        public final AppInfo appInfo;
        public CharSequence label;
        public Drawable icon;
        public boolean selected;

        public ListCheckBoxAppData(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public AppInfo getAppInfo() {
            return appInfo;
        }
    }

    /** Builds a check-box row. */
    class ListCheckBoxAppDataBuilder {
        private final ListCheckBoxAppData data;

        public ListCheckBoxAppDataBuilder(AppInfo appInfo) {
            data = new ListCheckBoxAppData(appInfo);
        }

        public ListCheckBoxAppDataBuilder setLabel(CharSequence label) {
            data.label = label;
            return this;
        }

        public ListCheckBoxAppDataBuilder setIcon(Drawable icon) {
            data.icon = icon;
            return this;
        }

        public ListCheckBoxAppDataBuilder setSelected(boolean selected) {
            data.selected = selected;
            return this;
        }

        public AppData build() {
            return data;
        }
    }
}
