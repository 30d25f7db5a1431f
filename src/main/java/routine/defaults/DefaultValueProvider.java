/*
 * Supplies one of many default values through a single Kotlin Function0, with the branch chosen by
 * an integer code fixed at construction. Most codes from 0 through 28 return something: a static
 * default object, a freshly built helper, a compatibility-check or feature-support result, the
 * device API level, or null after touching a static field. Code 2 and any code outside that range
 * throw instead. Every throwable raised inside invoke leaves through sneakyThrow unchanged,
 * including checked reflection exceptions.
 */
package routine.defaults;

import app.backup.SupportUtils;
import app.battery.BatterySettingUtils;
import compat.CompatChecks;
import compat.ReflectionTarget;
import cpu.usage.AnomalyAppDataHelper;
import app.flexiblespace.FlexibleSpaceWidth;
import kotlin.jvm.functions.Function0;
import history.HistoryResult;
import registry.keys.SharedState;
import running.RunningState;
import running.RunningStateDefaults;
import selection.SelectableItemHolder;
import trace.BatteryEventObserver;
import trace.Icon2;
import app.ui2.Colors;
import app.battery.usage.HashUtils;

import android.os.Build;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.y_2;
import androidx.fragment.app.g0_2;

import com.samsung.android.sdk.routines.v3.data.parameter.representation.LinkedParameter;
import com.samsung.android.sdk.routines.v3.data.parameter.representation.ParameterRepresentation;
import com.samsung.android.sdk.routines.v3.util.ConfigUiAnchorPointKt;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public final class DefaultValueProvider implements Function0<Object> {
    /**
     * Selects the branch in invoke; because it is final, one instance always yields the same kind
     * of value.
     */
    public final int type;

    public DefaultValueProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        try {
            // Reading these fields only forces their classes to initialize.
            g3_2 compositionLocal;
            switch (this.type) {
                case 0:
                    return LinkedParameter.a();
                case 1:
                    return ParameterRepresentation.a();
                case 2:
                    y_2.b("Unexpected call to default provider");
                    // Code 2 never returns a value; the catch below rethrows this exception
                    // unchanged.
                    throw new g0_2(0);
                case 3:
                    compositionLocal = RunningState.compositionLocal;
                    // Returns the static DEFAULT object rather than building a new one.
                    return RunningStateDefaults.DEFAULT;
                case 4:
                    return ConfigUiAnchorPointKt.getConfigUiAnchorPoint();
                case 5:
                    compositionLocal = SharedState.stateHolder;
                    // Codes 5, 8 and 9 yield null as their default, so callers must accept a null
                    // result.
                    return null;
                case 6:
                    // Codes 6 and 7 allocate a new object on every call, so no two callers share
                    // one.
                    return new AnomalyAppDataHelper();
                case 7:
                    return new HistoryResult();
                case 8:
                    compositionLocal = BatteryEventObserver.compositionLocal;
                    return null;
                case 9:
                    compositionLocal = Icon2.compositionLocal;
                    return null;
                case 10:
                    // Codes 10 and 27 both box the running device's API level, for example 34 on
                    // Android 14.
                    return Integer.valueOf(Build.VERSION.SDK_INT);
                case 11:
                    return CompatChecks.isWindowExtensionsValid();
                case 12:
                    return CompatChecks.isLayoutComponentValid();
                case 13:
                    return CompatChecks.isFoldingFeatureValid();
                case 14:
                    return CompatChecks.isLayoutInfoListenerValid();
                case 15:
                    return CompatChecks.isAddListenerValid();
                case 16:
                    return CompatChecks.isRemoveListenerValid();
                case 17:
                    // getMethod finds only public methods and throws the checked
                    // NoSuchMethodException when "a" is absent; that exception reaches the caller
                    // unwrapped instead of producing false.
                    Method method = ReflectionTarget.class.getMethod("a");
                    // True only when the helper accepts the method and its declared return type is
                    // exactly String; an Object return type yields false.
                    return Boolean.valueOf(HashUtils.isPublicMethod(method) && method.getReturnType().equals(String.class));
                case 18:
                    return CompatChecks.isConsumerValid();
                case 19:
                    return CompatChecks.isContextListenerValid();
                case 20:
                    return CompatChecks.isBoundsValid();
                case 21:
                    SelectableItemHolder selectableItemHolder = new SelectableItemHolder();
                    // LinkedHashMap keeps insertion order, so entries later put into itemMap
                    // iterate in the order they were added.
                    selectableItemHolder.itemMap = new LinkedHashMap();
                    return selectableItemHolder;
                case 22:
                    return BatterySettingUtils.isFastCableChargingSupported();
                case 23:
                    return BatterySettingUtils.isFastWirelessChargingSupported();
                case 24:
                    return BatterySettingUtils.isSuperFastCableSupported();
                case 25:
                    return Colors.create(0L, 0L, 0L, 0L, 0L, 0L, -1);
                case 26:
                    int colorsValue = Colors.defaultValue;
                    // Code 26 always answers Boolean.TRUE, whatever Colors.defaultValue holds.
                    return Boolean.TRUE;
                case 27:
                    return Integer.valueOf(Build.VERSION.SDK_INT);
                case 28:
                    // Width code 1 when the version check passes, 0 otherwise; a new
                    // FlexibleSpaceWidth is built on each call.
                    return SupportUtils.isVersionAtLeast180000() ? new FlexibleSpaceWidth(1) : new FlexibleSpaceWidth(0);
                default:
                    // Every code below 0 or above 28 ends here, with the same message whatever the
                    // code was.
                    throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
        } catch (Throwable throwable) {
            // Catching Throwable also catches the deliberate throws above; sneakyThrow never
            // returns, and the throw keyword only tells the compiler that this path ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from reflection) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail and the original object is thrown
        // as is.
        throw (T) thrown;
    }
}
