package touch;

import java.util.HashSet;

import app.exclusion.ScoreHolder;
import app.exclusion.ScoreStore;
import filter.DefaultFilter;
import model.apps.AppUsageCollection;
import viewmodel.ConfigHelper;

/**
 * Holds what a dispatcher works with: as a frame dispatcher the listeners it calls with the
 * bounds, and whether it is dispatching; as a clean state's dispatcher the usage entries, the
 * selected and excluded items, two data holders, the lock object, the enabled and disabled score
 * stores, the filter and the current score.
 */
public class TouchEventDispatcher {
    public Object listeners;
    public Object bounds;
    public boolean isDispatching;

    public AppUsageCollection usageCollection;
    public HashSet<Object> selectedItems;
    public HashSet<Object> excludedItems;
    public ConfigHelper<Object> primaryData;
    public ConfigHelper<Object> secondaryData;
    public Object syncLock;
    public ScoreStore enabledScores;
    public ScoreStore disabledScores;
    public DefaultFilter filter;
    public ScoreHolder scoreHolder;
}
