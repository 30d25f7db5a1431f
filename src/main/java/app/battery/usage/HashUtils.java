package app.battery.usage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Small helpers shared by hashCode implementations and map set-up.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * One step of a field-by-field hash: adds the value's hash to the running hash and multiplies
     * by the factor, e.g. hashInt(b, a * 31, 31) is (a * 31 + b) * 31.
     */
    public static int hashInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    /** The same step for a float field. */
    public static int hashFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** The same step for a boolean field; here the running hash and factor come first. */
    public static int hashBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** The same step for an object field (0 for null). */
    public static int hashObject(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Appends four texts to the builder, in order. */
    public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /** Puts two entries into the map: firstKey to firstValue and secondKey to secondValue. */
    public static void putIntegerPair(int firstKey, Map<Integer, Integer> map, int firstValue, int secondKey, int secondValue) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /** Starts "first" + a + "second" + b + "third", for the caller to append the rest. */
    public static StringBuilder buildLabeledString(int a, int b, String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(a).append(second).append(b).append(third);
        return sb;
    }

    /** Keeps the intent inside this app by setting its package, then starts the service. */
    public static ComponentName startServiceWithPackage(Context context, Intent intent, Intent serviceIntent) {
        intent.setPackage(context.getPackageName());
        serviceIntent.setPackage(context.getPackageName());
        return context.startService(serviceIntent);
    }

    /**
     * The code of a condition operator name: GREATER_THAN 1, LESS_THAN 2, GREATER_THAN_OR_EQUAL 3,
     * LESS_THAN_OR_EQUAL 4, EQUALS 5, NOT_EQUALS 6; any other name throws IllegalArgumentException.
     */
    public static int parseOperator(String name) {
        switch (name) {
            case "GREATER_THAN":
                return 1;
            case "LESS_THAN":
                return 2;
            case "GREATER_THAN_OR_EQUAL":
                return 3;
            case "LESS_THAN_OR_EQUAL":
                return 4;
            case "EQUALS":
                return 5;
            case "NOT_EQUALS":
                return 6;
            default:
                throw new IllegalArgumentException("No operator " + name);
        }
    }

    /** The value the map holds for the key; a missing key (or a null value) throws. */
    public static <V> V getNonNull(Object key, Map<?, ? extends V> map) {
        V value = map.get(key);
        if (value == null) {
            throw new java.util.NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /** Whether the node carries the attribute {@code name} with exactly {@code value}. */
    public static boolean attributeEquals(org.w3c.dom.Node node, String name, String value) {
        org.w3c.dom.NamedNodeMap attributes = node.getAttributes();
        if (attributes == null) {
            return false;
        }
        org.w3c.dom.Node attribute = attributes.getNamedItem(name);
        return attribute != null && value.equals(attribute.getNodeValue());
    }

    /** Whether the method is public. */
    public static boolean isPublicMethod(java.lang.reflect.Method method) {
        return java.lang.reflect.Modifier.isPublic(method.getModifiers());
    }

    /**
     * The first step of ViewModelProvider(owner) as inlined in the dashboard: the owner's default
     * creation extras. Store and factory must be set.
     */
    public static androidx.lifecycle.viewmodel.CreationExtras getDefaultCreationExtras(Object owner, Object store, String storeName, Object factory, String factoryName) {
        return (androidx.lifecycle.viewmodel.CreationExtras) modelhelper.DebugInfoFormatter.createExtras(owner, store, storeName, factory, factoryName);
    }

    /** The provider over the owner's store, its factory and the extras. */
    public static w6.i_2 createProviderHolder(z3.b_2 extras, String extrasName, v3.s0_2 store, v3.r0_2 factory, z3.b_2 sameExtras) {
        java.util.Objects.requireNonNull(extras, extrasName);
        return new w6.i_2(store, factory, sameExtras);
    }
}
