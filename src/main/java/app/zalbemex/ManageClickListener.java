/*
 * Routes taps on the management screen's preferences: action 0 opens the clear-data dialog, and
 * any other action runs the tap counter on the version entry. The counter state lives in the
 * fragment's tapCount and firstTapTime fields and is updated under the fragment's lock.
 */
package app.zalbemex;

import androidx.preference.Preference;

import app.compat.DcFeatureConfig;

public final class ManageClickListener implements Preference.OnPreferenceClickListener {

    public final int action;
    
    public final ManageFragment fragment;

    public ManageClickListener(ManageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        int action = this.action;
        ManageFragment fragment = this.fragment;

        switch (action) {
            case 0:
                ManageFragment.showClearDataDialog(fragment);
                break;
            default:
                boolean propertyEnabled = DcFeatureConfig.isPropertyEnabled("user.developer");
                
                if (!propertyEnabled) {
                    // Counts taps on the version item; the tap timing pattern unlocks the test menus
                    synchronized (fragment) {
                        long currentTapCount = System.currentTimeMillis();
                        long firstTapTime = fragment.firstTapTime;

                        if (firstTapTime == 0) {
                            fragment.firstTapTime = currentTapCount;
                        }
                        
                        int tapCount = fragment.tapCount;
                        // firstTapTime holds the previous tap's time. From count 0 any tap
                        // advances. At counts 4, 8, 12 and so on the gap must be at least 500 ms,
                        // and at other counts under 500 ms. A wrong gap resets both fields to 0,
                        // so taps come in groups of four, quick inside a group with a pause
                        // between groups, and three groups reach 12.
                        if (tapCount == 0 || (tapCount % 4 == 0 ? !(currentTapCount - fragment.firstTapTime < 500) : !(currentTapCount - fragment.firstTapTime >= 500))) {
                            fragment.tapCount = tapCount + 1;
                            fragment.firstTapTime = currentTapCount;
                        } else {
                            fragment.tapCount = 0;
                            fragment.firstTapTime = 0;
                        }
                    }

                    int tapCount2 = fragment.tapCount;
                    // At 12 taps, or at 18 after a pause and one more quick tap, a fragment that
                    // is already expanded is refreshed and an unexpanded one is expanded.
                    if (tapCount2 == 12 || tapCount2 == 18) {
                        boolean isPropertyEnabled2 = DcFeatureConfig.isPropertyEnabled("user.developer");
                        if (isPropertyEnabled2) {
                            fragment.refreshPreferences();
                        } else if (fragment.expanded) {
                            fragment.refreshPreferences();
                        } else {
                            fragment.expandAllPreferences();
                        }
                    }
                }
                break;
        }
        return true;
    }
}
