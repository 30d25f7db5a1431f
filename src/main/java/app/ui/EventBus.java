package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ui.widget.AnimatedAdapter;

import scoreui.ScoreCategoryActions;

/**
 * The running-process list: the first rows stay shown and the rest are moved between the shown and
 * hidden lists by its "view more" row, while the list's container animates to the new height.
 */
public abstract class EventBus extends AnimatedAdapter {
    public Context context;
    /** The context of the screen hosting the list, for its event strings. */
    public Context hostContext;
    /** All process rows. */
    public final ArrayList processItems = new ArrayList();
    public final ArrayList visibleItems = new ArrayList();
    public final ArrayList hiddenItems = new ArrayList();
    /** True once the list was collapsed to its first rows. */
    public boolean collapsed;
    /** True while the container's height animates. */
    public boolean animating;
    /** True once the user pressed "view more" or "view less". */
    public boolean viewMoreToggled;
    /** The view whose height follows the shown rows. */
    public View listContainer;
    /** Height of one row, and of the list without rows. */
    public int itemHeight;
    public int baseHeight;
    /** Height the container animates to. */
    public int targetHeight;
    /** Told when a row's checkbox is toggled. */
    public PackageSelectionListener packageToggleListener;
    /** Screen id the "view more" event is logged under. */
    public String screenId;
    /** The screen hosting the list (the memory screen). */
    public Fragment hostFragment;
    /** The score category actions last handed to the list. */
    public ScoreCategoryActions categoryActions;

    /** Hands the list new score category actions and redraws its rows with them. */
    public void dispatch(ScoreCategoryActions actions) {
        categoryActions = actions;
        notifyDataSetChanged();
    }
}
