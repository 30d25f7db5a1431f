// Stand-in for the phone platform's edge-panel provider: a broadcast receiver that turns the panel's
// broadcasts into callbacks.
package com.samsung.android.cocktailbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SemCocktailProvider extends BroadcastReceiver {
    public static final String ACTION_COCKTAIL_UPDATE = "com.samsung.android.cocktail.action.COCKTAIL_UPDATE";
    public static final String ACTION_COCKTAIL_ENABLED = "com.samsung.android.cocktail.action.COCKTAIL_ENABLED";
    public static final String ACTION_COCKTAIL_DISABLED = "com.samsung.android.cocktail.action.COCKTAIL_DISABLED";
    public static final String ACTION_COCKTAIL_VISIBILITY_CHANGED = "com.samsung.android.cocktail.action.COCKTAIL_VISIBILITY_CHANGED";
    public static final String EXTRA_COCKTAIL_IDS = "cocktailIds";
    public static final String EXTRA_COCKTAIL_ID = "cocktailId";
    public static final String EXTRA_COCKTAIL_VISIBILITY = "cocktailVisibility";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) return;
        switch (action) {
            case ACTION_COCKTAIL_UPDATE:
                onCocktailUpdate(context, SemCocktailBarManager.getInstance(context), intent.getIntArrayExtra(EXTRA_COCKTAIL_IDS));
                break;
            case ACTION_COCKTAIL_ENABLED:
                onCocktailEnabled(context);
                break;
            case ACTION_COCKTAIL_DISABLED:
                onCocktailDisabled(context);
                break;
            case ACTION_COCKTAIL_VISIBILITY_CHANGED:
                onCocktailVisibilityChanged(context, intent.getIntExtra(EXTRA_COCKTAIL_ID, 0), intent.getIntExtra(EXTRA_COCKTAIL_VISIBILITY, 0));
                break;
            default:
                break;
        }
    }

    public void onCocktailUpdate(Context context, SemCocktailBarManager manager, int[] cocktailIds) {}

    public void onCocktailEnabled(Context context) {}

    public void onCocktailDisabled(Context context) {}

    public void onCocktailVisibilityChanged(Context context, int cocktailId, int visibility) {}
}
