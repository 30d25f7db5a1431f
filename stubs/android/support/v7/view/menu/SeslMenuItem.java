// Stand-in for the support-library SESL menu item: the AndroidX SeslMenuItem.
package android.support.v7.view.menu;

public interface SeslMenuItem extends androidx.appcompat.view.menu.SeslMenuItem {
}
