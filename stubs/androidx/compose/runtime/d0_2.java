// Stand-in for Compose runtime CompositionImpl (short name d0_2): holds composable content and its applier, composes
// it into the applier, and composes it again when a state read during the last pass changes.
package androidx.compose.runtime;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public class d0_2 implements z_2 {
    /** The observations: which scopes read each state object. */
    public final scatter.MultiValueMap v = new scatter.MultiValueMap();
    /** The derived states read, each with the scopes that read it. */
    public final scatter.MultiValueMap y = new scatter.MultiValueMap();
    private static final ArrayList<d0_2> LIVE = new ArrayList<>();

    public final Object parent;
    public final d_2 applier;
    private Function2 content;
    private boolean disposed;
    private boolean pending;
    /** Values remembered by source-level content, by call order: site, keys, value. */
    final ArrayList<Object[]> slots = new ArrayList<>();
    private final ArrayList<Runnable> disposeActions = new ArrayList<>();
    private final Set<Object> reads = Collections.newSetFromMap(new IdentityHashMap<>());

    public d0_2(Object parent, d_2 applier) {
        this.parent = parent;
        this.applier = applier;
    }

    public final void setContent(Function2 content) {
        if (disposed) {
            throw new IllegalStateException("The composition is disposed");
        }
        this.content = content;
        synchronized (LIVE) {
            if (!LIVE.contains(this)) {
                LIVE.add(this);
            }
        }
        recompose();
    }

    /** Composes the content afresh into an emptied applier. */
    public final synchronized void recompose() {
        pending = false;
        if (disposed || content == null) {
            return;
        }
        synchronized (reads) {
            reads.clear();
        }
        applier.c();
        new v_2(applier, this).compose(content);
    }

    public final boolean isDisposed() {
        return disposed;
    }

    public final void dispose() {
        synchronized (LIVE) {
            LIVE.remove(this);
        }
        if (!disposed) {
            disposed = true;
            slots.clear();
            for (Runnable action : new ArrayList<>(disposeActions)) {
                action.run();
            }
            disposeActions.clear();
            applier.c();
        }
    }

    /** Runs {@code action} when this composition is disposed. */
    public final void onDispose(Runnable action) {
        disposeActions.add(action);
    }

    /** recordWriteOf: {@code value} was written; if this composition read it, it composes again. */
    public void v(Object value) {
        boolean read;
        synchronized (reads) {
            read = reads.contains(value);
        }
        if (read) {
            scheduleRecompose();
        }
    }

    final void recordRead(Object state) {
        synchronized (reads) {
            reads.add(state);
        }
    }

    /** Schedules a new pass of every live composition that read {@code state}. */
    static void stateChanged(Object state) {
        ArrayList<d0_2> readers = new ArrayList<>();
        synchronized (LIVE) {
            for (d0_2 composition : LIVE) {
                synchronized (composition.reads) {
                    if (composition.reads.contains(state)) {
                        readers.add(composition);
                    }
                }
            }
        }
        for (d0_2 composition : readers) {
            composition.scheduleRecompose();
        }
    }

    private void scheduleRecompose() {
        synchronized (this) {
            if (pending) {
                return;
            }
            pending = true;
        }
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(this::recompose);
        } else {
            recompose();
        }
    }

    /**
     * Invalidates a recompose scope of this composition (compose's invalidate): a disposed composition ignores it,
     * any other schedules a new pass.
     */
    public final v0_2 n(Object scope, Object instance) {
        if (disposed) {
            return v0_2.IGNORED;
        }
        scheduleRecompose();
        return v0_2.SCHEDULED;
    }
}
