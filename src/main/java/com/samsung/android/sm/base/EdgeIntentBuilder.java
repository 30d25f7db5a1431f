package com.samsung.android.sm.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents the dashboard, its dialogs, tiles and edge panel start: the contact-us page
 * of the members app, the home screen shortcut to the dashboard, the performance screen for a
 * mode, and the edge service with one flag.
 */
public final class EdgeIntentBuilder {
    private static final String APP_PACKAGE = "com.samsung.android.lool";
    private static final String EDGE_SERVICE = "com.samsung.android.sm.smartmanageredge.service.SMEdgeService";

    /**
     * The members app's contact-us page (as the dashboard's contact-us check opens it); the
     * caller checks that it resolves. None of the callers passes the four optional values, and
     * they are not used.
     */
    public Intent buildIntent(Context context, String first, String second, String third, String fourth) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"));
        intent.setPackage("com.samsung.android.voc");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The same contact-us page, from the dashboard's menu. */
    public Intent buildContactUsIntent(Context context, String first, String second, String third, String fourth) {
        return buildIntent(context, first, second, third, fourth);
    }

    /** The launcher intent of the dashboard, for a home screen shortcut. */
    public Intent buildShortcutIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(context.getPackageName(), "com.samsung.android.sm.score.ui.ScoreBoardActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** The performance screen with the mode picked ("mode", as the tile's items send it). */
    public Intent buildIntent(int mode, boolean fromTile) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_PERFORMANCE_BOOSTER");
        intent.putExtra("mode", mode);
        intent.putExtra("extra_from_tile", fromTile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The edge service, told one flag. */
    public Intent build(String key, boolean value) {
        Intent intent = new Intent().setClassName(APP_PACKAGE, EDGE_SERVICE);
        intent.putExtra(key, value);
        return intent;
    }
}
