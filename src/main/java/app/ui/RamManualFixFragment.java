package app.ui;

import app.cleanup.RamFragment;

/**
 * The memory screen's manual fix page (tag "RamManualFixFragment" in RamActivity2): the memory page
 * that the first version of the screen shows under that tag, with the apps the user toggled.
 */
public class RamManualFixFragment extends RamFragment {
}
