// Stand-in for AppCompat ActionBar: the support action bar over the platform ActionBar (behaviour in the older
// support-library name it derives from).
package androidx.appcompat.app;

public class ActionBar extends android.support.v7.app.ActionBar {
    public static class LayoutParams extends android.support.v7.app.ActionBar.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(int gravity) {
            super(gravity);
        }
    }

    ActionBar(android.app.ActionBar platform) {
        super(platform);
    }
}
