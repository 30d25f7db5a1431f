package model.apps;

import java.util.ArrayList;

/**
 * The app usage entries a clean-state dispatcher collects while it works; empty when made.
 */
public class AppUsageCollection extends ArrayList<Object> {
}
