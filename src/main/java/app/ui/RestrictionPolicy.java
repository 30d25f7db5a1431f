package app.ui;

import java.util.ArrayList;

/**
 * The app restriction policy the server sends: whether it is on, its version, and the packages
 * whose automatic deep sleep is released.
 */
public class RestrictionPolicy {
    public boolean masterSwitch = true;
    public int version = -1;
    public ArrayList<String> excludeDeepSleepPackages = new ArrayList<>();
    /** The packages the policy names, which the store saves: the same list as above. */
    public ArrayList<String> packages = excludeDeepSleepPackages;
}
