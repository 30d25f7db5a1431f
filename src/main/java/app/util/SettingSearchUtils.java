/*
 * Helpers for Settings search results: they read and remove the fragment-args key from an intent,
 * compute how far to scroll a NestedScrollView so a searched view sits near the middle of the
 * screen, and schedule a one-time highlight of that view. Null inputs give 0, null or false
 * instead of throwing.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.util.SemLog;
import ui.textanim.ViewActionRunnable;

public abstract class SettingSearchUtils {
    private static final String TAG = "SettingSearchUtils";

    /**
     * Positions come from getLocationOnScreen. Example: decor top 100 and height 1000, child top
     * 160 and height 3000, target top 1500 and height 100. Then appBarHeight=60,
     * maxScroll=3160-1100=2060, centerOffset=450, raw scroll 1400-450=950, result 950-60=890.
     * targetView is dereferenced without a null check.
     */
    public static int computeScrollOffset(View decorView, NestedScrollView nestedScrollView, View targetView) {
        if (nestedScrollView == null) {
            SemLog.d(TAG, "nestedScrollView is null");
            return 0;
        }
        View childAt = nestedScrollView.getChildAt(0);
        if (decorView == null || childAt == null) {
            SemLog.d(TAG, "decorView or scrollViewChild or targetView is null");
            return 0;
        }
        int[] targetLocation = new int[2];
        int[] decorLocation = new int[2];
        int[] childLocation = new int[2];
        targetView.getLocationOnScreen(targetLocation);
        decorView.getLocationOnScreen(decorLocation);
        childAt.getLocationOnScreen(childLocation);
        int targetTop = targetLocation[1];
        int decorTop = decorLocation[1];
        int decorBottom = decorView.getHeight() + decorTop;
        int childTop = childLocation[1];
        int childBottom = childAt.getHeight() + childTop;
        // The gap between the top of the decor view and the top of the scroll content is clamped
        // at 0, so content scrolled above the decor contributes nothing.
        int appBarHeight = childTop - decorTop < 0 ? 0 : childTop - decorTop;
        // Largest scroll that keeps the bottom of the content at or below the bottom of the decor.
        // If this is negative, the min below makes the scroll negative as well.
        int maxScroll = childBottom - decorBottom;
        // offset that would place the target in the vertical middle of the decor view
        int centerOffset = (decorView.getHeight() - targetView.getHeight()) / 2;
        // The distance of the target below the decor top, minus the centering offset, is floored
        // at 0 and then capped at maxScroll.
        int min = Math.min(Math.max((targetTop - decorTop) - (centerOffset < 0 ? 0 : centerOffset), 0), maxScroll);
        SemLog.d(TAG, "scrollY: " + min + ", appBarHeight: " + appBarHeight);
        return min - appBarHeight;
    }

    /**
     * The extra is removed after it is read, so a second call on the same intent, or a later
     * hasFragmentArgsKey, finds nothing.
     */
    public static String consumeFragmentArgsKey(Intent intent) {
        if (intent == null) {
            return null;
        }
        String stringExtra = intent.getStringExtra(":settings:fragment_args_key");
        intent.removeExtra(":settings:fragment_args_key");
        return stringExtra;
    }

    /**
     * The flag is removed before the highlight is posted, so the same bundle triggers the
     * highlight only once. The action runs 600 ms later on the view's message queue.
     */
    public static void highlightSearchedView(View view, Bundle bundle) {
        if (view != null && bundle != null && bundle.getBoolean("is_setting_searched_view")) {
            bundle.remove("is_setting_searched_view");
            view.postDelayed(new ViewActionRunnable(3, view), 600L);
        }
    }

    /**
     * False for a null intent, a missing extra or an empty string. It only reads the extra and
     * does not remove it.
     */
    public static boolean hasFragmentArgsKey(Intent intent) {
        String stringExtra;
        return intent != null && (stringExtra = intent.getStringExtra(":settings:fragment_args_key")) != null && !TextUtils.isEmpty(stringExtra);
    }
}
