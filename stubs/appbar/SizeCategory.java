// Stand-in for the app bar library's status-bar space callback (SESL app bar, short-named package):
// a screen registered in the app bar's listener list is told the bar's expand state so it can size
// the space under the status bar.
package appbar;

public interface SizeCategory {
    void adjustStatusBarSpace(int expandType, int halfExpandDetailed);
}
