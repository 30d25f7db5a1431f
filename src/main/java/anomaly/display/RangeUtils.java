package anomaly.display;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import biometric.BiometricResult;

import java.util.ArrayList;

import types.KotlinType;
import types.SimpleType;
import types.StarProjectionKt;
import types.TypeConstructor;
import types.TypeFactory;
import types.TypeProjection;

public abstract class RangeUtils {
    /**
     * True when the screen size class is large or bigger.
     */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * True when the current configuration lays out right to left.
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** True when the device is in night (dark) mode. */
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** As isNightMode: the device is in night (dark) mode. */
    public static boolean isNightModeOn(Context context) {
        return isNightMode(context);
    }

    /** Icons beside their labels (horizontal) when the screen is in landscape. */
    public static boolean isHorizontalIcon(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The display flag the one-cell widget logs with its sizes: the screen is a large one. */
    public static boolean getDisplayFlag(Context context) {
        return isLargeScreen(context);
    }

    /** The screen uses the tablet layouts (smallest width of 600 dp or more). */
    public static boolean isTabletLayout(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The window is compact (narrower than 600 dp). */
    public static boolean isCompact(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < 600;
    }

    /** The screen is in landscape now. */
    /** Lets the activity's window show over the lock screen, as a settings screen opened on the cover screen needs. */
    public static void setUpCoverWindow(android.app.Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static boolean isLandscape(Context context) {
        return isHorizontalIcon(context);
    }

    /** Authentication callback: the prompt ended with an error or was cancelled. */
    public void onAuthenticationError(int errorCode, CharSequence errString) {
    }

    /** Authentication callback: one attempt was not recognized; the prompt stays. */
    public void onAuthenticationFailed() {
    }

    /** Authentication callback: the user was authenticated. */
    public void onAuthenticationSucceeded(BiometricResult result) {
    }

    /**
     * The type with each argument replaced by the star projection of its parameter; both bounds of a flexible type are
     * replaced, and a type without parameters is itself.
     */
    public static KotlinType replaceWithStarProjections(KotlinType type) {
        if (type instanceof TypeFactory.Flexible) {
            TypeFactory.Flexible flexible = (TypeFactory.Flexible) type;
            return TypeFactory.flexibleType((SimpleType) replaceWithStarProjections(flexible.getLower()), (SimpleType) replaceWithStarProjections(flexible.getUpper()));
        }
        if (type.getConstructor().getParameters().isEmpty()) {
            return type;
        }
        ArrayList<TypeProjection> arguments = new ArrayList<>();
        for (TypeConstructor parameter : type.getConstructor().getParameters()) {
            arguments.add(StarProjectionKt.StarProjection(parameter));
        }
        return new SimpleType(type.getConstructor(), arguments, type.isMarkedNullable(), type.getAnnotations());
    }

    /** fillMaxWidth: the modifier with the width filling the parent. */
    public static z2.n_2 fillWidth(z2.n_2 modifier) {
        return modifier.d(new l3.u_2(t3.d_2.a));
    }

    /** fillMaxSize: the modifier with width and height filling the parent. */
    public static z2.n_2 fillSize(z2.n_2 modifier) {
        return el.c_2.s(modifier);
    }

    /** padding: the modifier padded by {@code dp} on every side. */
    public static z2.n_2 padding(z2.n_2 modifier, float dp) {
        return paddings.PaddingModifiers.padding(modifier, dp, dp, dp, dp);
    }

    /** wrapContentSize: the modifier with width and height wrapping the content. */
    public static z2.n_2 wrapModifier(z2.n_2 modifier) {
        return modifier.d(new l3.u_2(t3.e_2.a)).d(new l3.o_2(t3.e_2.a));
    }

    /**
     * The representative upper bound of a type parameter: its first bound whose class is no interface, else its
     * first bound.
     */
    public static types.ComposeResult upperBound(descriptors.PackageFragment typeParameter) {
        java.util.List<types.ComposeResult> bounds = typeParameter.getUpperBounds();
        for (types.ComposeResult bound : bounds) {
            Object declaration = bound.typeConstructor().declaration();
            if (declaration instanceof descriptors.Collector
                    && ((descriptors.Collector) declaration).getKind() != descriptors.ClassKind.INTERFACE) {
                return bound;
            }
        }
        return bounds.get(0);
    }

    /** The issue notification side that clearIssues and onIssueExecuted work through. */
    public interface IssueNotices {
        /** The notification key of one parsed issue. */
        String issueKey(app.welteno.data.IssueInfo issue);

        /** Cancels the notification shown under a notification key. */
        void cancelIssueNotification(String key);
    }

    /** The issue alarm side that clearIssues works through. */
    public interface IssueAlarms {
        void cancelScheduledUpdate();
    }

    /** The stored issue state that clearIssues and onIssueExecuted work through. */
    public interface IssueState {
        java.util.HashSet getActiveNotificationKeys();

        void clearNotification(String key);
    }

    /**
     * Clears every issue: each active notification is cancelled and its stored state removed,
     * and the scheduled update alarm is cancelled. The policy is the one being handed over, or
     * null; either way nothing of the old issues stays.
     */
    public static void clearIssues(IssueNotices notices, IssueAlarms alarms, IssueState state,
            app.welteno.data.IssueInfo policy) {
        for (Object key : state.getActiveNotificationKeys()) {
            String notificationKey = (String) key;
            notices.cancelIssueNotification(notificationKey);
            state.clearNotification(notificationKey);
        }
        alarms.cancelScheduledUpdate();
    }

    /** After an issue was executed, its notification is cancelled and its stored state removed. */
    public static void onIssueExecuted(IssueNotices notices, IssueState state,
            app.welteno.data.IssueInfo issue) {
        String key = notices.issueKey(issue);
        notices.cancelIssueNotification(key);
        state.clearNotification(key);
    }
}
