package androidx.compose.runtime;

import android.content.Context;

import app.glance2.GlanceHelper;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine a test-menu click launches on the IO dispatcher (kind 14): it sends the extras map as a
 * battery-changed broadcast from the given context.
 */
public final class c3_2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public c3_2(Object first, Object second, Continuation<?> continuation, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        GlanceHelper.sendBatteryEvent((Context) first, (LinkedHashMap<String, Object>) second);
        return Unit.INSTANCE;
    }
}
