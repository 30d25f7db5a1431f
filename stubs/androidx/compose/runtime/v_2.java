// Stand-in for Compose runtime ComposerImpl (short name v_2): runs composable content and turns the nodes it emits
// into edits on the composition's applier. Every pass composes afresh (it is always inserting and never skips),
// so remembered values last for one pass; a pass is run again when a state it read changes.
package androidx.compose.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public class v_2 {
    private static final ThreadLocal<v_2> CURRENT = new ThreadLocal<>();

    /** The applier that receives the emitted nodes. */
    public final d_2 a;
    /** True while new nodes are being inserted: always, since each pass composes afresh. */
    public boolean Q = true;

    private final d0_2 composition;
    private final ArrayList<Map<CompositionLocal<?>, Object>> providers = new ArrayList<>();
    /** Child counts of the nodes being built, innermost last. */
    private final ArrayList<int[]> childCounts = new ArrayList<>();
    private final ArrayList<Object> pendingNodes = new ArrayList<>();
    private final ArrayList<Integer> pendingIndexes = new ArrayList<>();

    public v_2(d_2 applier, d0_2 composition) {
        a = applier;
        this.composition = composition;
        providers.add(new HashMap<>());
        childCounts.add(new int[1]);
    }

    /** The composition this composer composes, if any. */
    public final d0_2 getComposition() {
        return composition;
    }

    /** The composer running a pass on this thread, if any. */
    public static v_2 current() {
        return CURRENT.get();
    }

    /** Runs {@code content} as one composition pass. */
    public final void compose(Function2 content) {
        v_2 previous = CURRENT.get();
        CURRENT.set(this);
        try {
            content.invoke(this, 1);
        } finally {
            CURRENT.set(previous);
        }
        a.i();
    }

    private int slotIndex;

    /**
     * The value remembered at the next call site of the pass: kept from the previous pass when that pass had the
     * same call site ({@code site}) with equal {@code keys} at this position, otherwise calculated now.
     */
    public final Object rememberSlot(Object site, Object[] keys, Function0 calculation) {
        ArrayList<Object[]> slots = composition != null ? composition.slots : null;
        int index = slotIndex++;
        if (slots != null && index < slots.size()) {
            Object[] slot = slots.get(index);
            if (slot[0] == site && java.util.Arrays.equals((Object[]) slot[1], keys)) {
                return slot[2];
            }
        }
        Object value = calculation.invoke();
        if (slots != null) {
            Object[] slot = new Object[] {site, keys, value};
            if (index < slots.size()) {
                slots.set(index, slot);
                while (slots.size() > index + 1) {
                    slots.remove(slots.size() - 1);
                }
            } else {
                slots.add(slot);
            }
        }
        return value;
    }

    final void recordRead(Object state) {
        if (composition != null) {
            composition.recordRead(state);
        }
    }

    // ---- skipping: a pass never skips ----

    public final boolean z() {
        return false;
    }

    public final boolean getSkipping() {
        return false;
    }

    public final boolean O(int parametersChanged, boolean flags) {
        return true;
    }

    public final boolean N(int parametersChanged, boolean flags) {
        return true;
    }

    /** Whether default arguments must be computed again. */
    public final boolean x() {
        return true;
    }

    public final void Q() {
    }

    public final void skipToGroupEnd() {
    }

    public final void R() {
    }

    // ---- groups ----

    public final void X(int key) {
    }

    public final void startReplaceableGroup(int key) {
    }

    public final v_2 Y(int key) {
        return this;
    }

    public final v_2 startRestartGroup(int key) {
        return this;
    }

    public final void Z(int key) {
    }

    public final void W(int key) {
    }

    /** Ends a node when {@code isNode}, otherwise a group. */
    public final void p(boolean isNode) {
        if (isNode) {
            endNode();
        }
    }

    /** Ends a node when {@code isNode}, otherwise a group. */
    public final void q(boolean isNode) {
        if (isNode) {
            endNode();
        }
    }

    /** Ends the defaults group. */
    public final void q() {
    }

    /** Ends the defaults group. */
    public final void S() {
    }

    /** Ends a restart group; the scope's block would recompose the group. */
    public final RecomposeScopeImpl r() {
        return new RecomposeScopeImpl();
    }

    /** Ends a restart group; the scope's block would recompose the group. */
    public final RecomposeScopeImpl s() {
        return new RecomposeScopeImpl();
    }

    // ---- change checks: while inserting every argument counts as changed ----

    public final boolean f(Object value) {
        return true;
    }

    public final boolean g(Object value) {
        return true;
    }

    public final boolean h(Object value) {
        return true;
    }

    public final boolean d(int value) {
        return true;
    }

    public final boolean c(float value) {
        return true;
    }

    public final boolean e(long value) {
        return true;
    }

    // ---- remembered values ----

    public final Object K() {
        return p_2.a;
    }

    public final Object L() {
        return p_2.a;
    }

    public final void f0(Object value) {
    }

    public final void g0(Object value) {
    }

    // ---- nodes ----

    /** Starts a node. */
    public final void V() {
    }

    /** Starts a node. */
    public final void U() {
    }

    /** Creates the node that {@code factory} makes and descends into it. */
    public final void k(Function0 factory) {
        createNode(factory);
    }

    /** Creates the node that {@code factory} makes and descends into it. */
    public final void j(Function0 factory) {
        createNode(factory);
    }

    /** Reuses the current node (never needed: each pass inserts). */
    public final void j0() {
    }

    /** Reuses the current node (never needed: each pass inserts). */
    public final void i0() {
    }

    private void createNode(Function0 factory) {
        Object node = factory.invoke();
        int[] count = childCounts.get(childCounts.size() - 1);
        int index = count[0]++;
        a.a(index, node);
        a.b(node);
        pendingNodes.add(node);
        pendingIndexes.add(index);
        childCounts.add(new int[1]);
    }

    private void endNode() {
        if (pendingNodes.isEmpty()) {
            return;
        }
        Object node = pendingNodes.remove(pendingNodes.size() - 1);
        int index = pendingIndexes.remove(pendingIndexes.size() - 1);
        childCounts.remove(childCounts.size() - 1);
        a.g();
        a.h(index, node);
    }

    /** Applies {@code block} to the current node with {@code value}. */
    public final void b(Object value, Function2 block) {
        block.invoke(a.j(), value);
    }

    // ---- composition locals ----

    public final Object i(CompositionLocal local) {
        Map<CompositionLocal<?>, Object> scope = providers.get(providers.size() - 1);
        if (scope.containsKey(local)) {
            return scope.get(local);
        }
        return local.defaultValue();
    }

    public final Object j(CompositionLocal local) {
        return i(local);
    }

    /** Provides {@code values} to the content run until the matching endProviders. */
    public final void startProviders(w1_2[] values) {
        Map<CompositionLocal<?>, Object> scope = new HashMap<>(providers.get(providers.size() - 1));
        for (w1_2 value : values) {
            scope.put(value.local, value.value);
        }
        providers.add(scope);
    }

    public final void endProviders() {
        providers.remove(providers.size() - 1);
    }
}
