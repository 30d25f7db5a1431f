// Stand-in for the SESL app picker's AppData: what a row of the app list shows (app, label, icon,
// selection), with the builder for the check-box row. The check-box row is also the picker's row data
// (AppInfoData, which the project holds as app.picker.appdata.AppInfoItem).
package androidx.picker.model;

import android.graphics.drawable.Drawable;

public interface AppData {
    AppInfo getAppInfo();

    /** A check-box row. */
    class ListCheckBoxAppData implements AppData, app.picker.appdata.AppInfoItem {
        public final AppInfo appInfo;
        public CharSequence label;
        public Drawable icon;
        public boolean selected;
        public boolean visible = true;

        public ListCheckBoxAppData(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public AppInfo getAppInfo() {
            return appInfo;
        }

        @Override
        public String getTitle() {
            return getLabel();
        }

        @Override
        public String getLabel() {
            return label == null ? "" : label.toString();
        }

        @Override
        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public Drawable getIcon() {
            return icon;
        }

        @Override
        public void setIcon(Drawable icon) {
            this.icon = icon;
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
