// Stand-in for the floating toolbar's scroll callback: hears each vertical scroll step of the view it follows.
package oneui.floatingtoolbar;

public interface ScrollCallback {
    void onScrolled(int dy);
}
