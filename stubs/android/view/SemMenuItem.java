// Stand-in for the phone platform's menu item with a badge.
package android.view;

public interface SemMenuItem extends MenuItem {
    void setBadgeText(String text);
}
