package app.battery.deterioration;

import com.samsung.android.lool.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import app.battery.ui.CollectionItemAccessibilityDelegate;
import app.util.ListCollectionDelegate;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the handlers that the assistant's registry calls for an action id: the handler runs the
 * action and answers through the callback. Also holds the size limits of analytics log fields:
 * keys are cut to 100 characters, values to 1024, as the setting logs do.
 */
public abstract class BatteryDeteriorationUtils {
    /** A new instance of {@code modelClass} from its public no-argument constructor. */
    public static <T> T newPublicInstance(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    /** Marks {@code view} as a heading for accessibility, read out as {@code text}. */
    /** Shows text as the view's tooltip. */
    public static void setInformationTooltip(android.content.Context context, android.view.View view, String text) {
        view.setTooltipText(text);
    }

    public static void setHeaderAccessibility(android.content.Context context, android.view.View view, String text) {
        analytics.events.AppUtils.setHeaderDescription(context, view, text);
    }

    public abstract void dispatchLogEvent(Context context, String event, Bundle bundle, ResultCallback deepLinkResult);

    /** Returns text cut to at most limit characters; null stays null. */
    /**
     * The title and description string resources of a battery deterioration notification; kind 0
     * is the notification that tells the battery has deteriorated.
     */
    public static int[] getNotificationContents(int kind) {
        return new int[]{R.string.battery_deterioration_notification_title, R.string.battery_deterioration_notification_description};
    }

    /**
     * The action button label of an app issue by type: 1 deep sleep, 2 archiving, 3 uninstall,
     * 4 go to the store, 5 force stop; empty for any other type, which has no action.
     */
    public static String getActionLabel(Context context, int issueType) {
        switch (issueType) {
            case 1:
                return context.getString(R.string.battery_put_app_in_deep_sleep);
            case 2:
                return context.getString(R.string.app_issue_action_archive);
            case 3:
                return context.getString(R.string.app_uninstall);
            case 4:
                return context.getString(R.string.app_issue_action_go_to_store);
            case 5:
                return context.getString(R.string.force_stop);
            default:
                return "";
        }
    }

    public static String truncateString(int limit, String text) {
        if (text == null || text.length() <= limit) {
            return text;
        }
        return text.substring(0, limit);
    }

    /** Copies the map with every key and value cut to the field limits. */
    public static Map<String, String> truncateMapEntries(Map<String, String> map) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            result.put(truncateString(100, entry.getKey()), truncateString(1024, entry.getValue()));
        }
        return result;
    }

    /** The JVM name of a member: the internal name of its class, a dot, then its signature. */
    public static String toJvmMemberName(descriptors.Collector container, String signature) {
        return container.fqName().replace('.', '/') + "." + signature;
    }

    /**
     * Whether a type is a suspend function type: its class is one of kotlin.coroutines.SuspendFunctionN.
     */
    public static boolean isSuspendFunctionType(types.KotlinType type) {
        Object classifier = type.getConstructor().getDeclarationDescriptor();
        return classifier instanceof descriptors.ClassifierDescriptor
                && ((descriptors.ClassifierDescriptor) classifier).fqName().startsWith("kotlin.coroutines.SuspendFunction");
    }

    /** The receiver type of a function type; the function types made here carry none. */
    public static types.KotlinType getReceiverType(types.KotlinType type) {
        return null;
    }

    /** The context receiver types of a function type; the function types made here carry none. */
    public static java.util.List<types.KotlinType> getContextReceiverTypes(types.KotlinType type) {
        return java.util.Collections.emptyList();
    }

    /** The parameter types of a function type: every type argument but the last. */
    public static java.util.List<types.TypeProjection> getValueParameterTypes(types.KotlinType type) {
        java.util.List<types.TypeProjection> arguments = type.getArguments();
        return arguments.isEmpty() ? arguments : arguments.subList(0, arguments.size() - 1);
    }

    /** The return type of a function type: its last type argument. */
    public static types.KotlinType getReturnType(types.KotlinType type) {
        java.util.List<types.TypeProjection> arguments = type.getArguments();
        return arguments.get(arguments.size() - 1).getType();
    }

    /**
     * A function type (kotlin.FunctionN, or kotlin.coroutines.SuspendFunctionN) over the context receivers, the
     * receiver, the parameters and the return type, in that order.
     */
    public static types.KotlinType createFunctionType(builtins.KotlinBuiltIns builtIns, annotations.Annotations annotations,
            types.KotlinType receiverType, java.util.List<types.KotlinType> contextReceiverTypes,
            java.util.List<types.KotlinType> parameterTypes, types.KotlinType returnType, boolean suspendFunction) {
        java.util.List<types.KotlinType> all = new java.util.ArrayList<>(contextReceiverTypes);
        if (receiverType != null) {
            all.add(receiverType);
        }
        all.addAll(parameterTypes);
        int arity = all.size();
        all.add(returnType);
        java.util.List<types.TypeProjection> arguments = new java.util.ArrayList<>();
        for (types.KotlinType argument : all) {
            arguments.add(new types.TypeProjection(co.Variance.INVARIANT, argument));
        }
        String name = (suspendFunction ? "kotlin.coroutines.SuspendFunction" : "kotlin.Function") + arity;
        return new types.SimpleType(new builtins.BuiltInClass(name).getTypeConstructor(), arguments, false);
    }

    /**
     * A screen reader reads the layout as a list of the given views, one row each, in their order.
     */
    public static void setAccessibilityForViews(ViewGroup layout, List<? extends View> views) {
        ViewCompat.setAccessibilityDelegate(layout, new ListCollectionDelegate(views));
        for (int i = 0; i < views.size(); i++) {
            ViewCompat.setAccessibilityDelegate(views.get(i), new CollectionItemAccessibilityDelegate(i));
        }
    }

    /**
     * An underlined text that opens a page is read as a link with the given text; a screen reader
     * offers it among the links of the screen.
     */
    public static void setLinkAccessibility(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, android.view.accessibility.AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(android.text.style.URLSpan.class.getName());
                info.setClickable(true);
            }
        });
    }

    /**
     * The help animation's container is read as one button with the given description; the
     * animation itself is not read on its own.
     */
    public static void setAnimationButtonAccessibility(Context context, View container, View animation, String description) {
        container.setContentDescription(description);
        container.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, android.view.accessibility.AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(android.widget.Button.class.getName());
            }
        });
        animation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
