// Stand-in for AndroidX FragmentTransaction: a list of add/replace/remove/show/hide steps, run on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;
    static final int OP_SET_MAX_LIFECYCLE = 8;

    protected static final class Op {
        final int cmd;
        final Fragment fragment;
        final ArrayList<Fragment> removed = new ArrayList<>();
        androidx.lifecycle.Lifecycle.State maxState;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    protected final ArrayList<Op> ops = new ArrayList<>();
    protected boolean addToBackStack;
    protected String name;
    /** Whether the operations may be reordered (kept for callers; ops run in order). */
    public boolean p;
    protected final ArrayList<Runnable> commitRunnables = new ArrayList<>();

    protected void addOp(int containerId, Fragment fragment, String tag, int cmd) {
        if (fragment == null) {
            throw new IllegalArgumentException("Fragment must not be null");
        }
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerId != 0) {
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.mFragmentId = containerId;
            fragment.mContainerId = containerId;
        }
        ops.add(new Op(cmd, fragment));
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        addOp(0, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        addOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        addOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        addOp(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        ops.add(new Op(OP_DETACH, fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        ops.add(new Op(OP_ATTACH, fragment));
        return this;
    }

    /** Caps the lifecycle state the fragment may reach (CREATED keeps its view but does not start it). */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, androidx.lifecycle.Lifecycle.State state) {
        if (state == androidx.lifecycle.Lifecycle.State.INITIALIZED || state == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Cannot set maximum Lifecycle below CREATED");
        }
        Op op = new Op(OP_SET_MAX_LIFECYCLE, fragment);
        op.maxState = state;
        ops.add(op);
        return this;
    }

    /** setMaxLifecycle under its short name. */
    public final FragmentTransaction m(Fragment fragment, lifecycle.LifecycleStage stage) {
        return setMaxLifecycle(fragment, stage.toState());
    }

    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        this.p = reorderingAllowed;
        return this;
    }

    public FragmentTransaction setTransition(int transition) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction runOnCommit(Runnable runnable) {
        commitRunnables.add(runnable);
        return this;
    }

    // ---- the short names the code also calls these by ----

    public final FragmentTransaction a(int containerViewId, Fragment fragment, String tag) {
        return add(containerViewId, fragment, tag);
    }

    public final FragmentTransaction a(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment);
    }

    public final FragmentTransaction b(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment);
    }

    public final FragmentTransaction b(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public final FragmentTransaction c(int containerViewId, Fragment fragment, String tag) {
        return add(containerViewId, fragment, tag);
    }

    /** Adds with an explicit operation: 1 add, 2 replace. */
    public final void c(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public final void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        addOp(containerViewId, fragment, tag, opcmd == OP_REPLACE ? OP_REPLACE : OP_ADD);
    }

    public final FragmentTransaction d(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public final FragmentTransaction e(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public final FragmentTransaction r(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public final FragmentTransaction a(Fragment fragment) {
        return attach(fragment);
    }

    public final FragmentTransaction b(Fragment fragment) {
        return detach(fragment);
    }

    public final FragmentTransaction l(Fragment fragment) {
        return remove(fragment);
    }

    public final FragmentTransaction t(boolean reorderingAllowed) {
        return setReorderingAllowed(reorderingAllowed);
    }

    public final int a() {
        return commit();
    }

    public final int b() {
        return commit();
    }

    public final int c() {
        return commit();
    }

    public final int g() {
        return commit();
    }

    public final int h() {
        return commit();
    }

    public final int i() {
        return commitAllowingStateLoss();
    }

    public abstract int h(boolean allowStateLoss, boolean unused);

    public final int j(boolean allowStateLoss, boolean unused) {
        return h(allowStateLoss, unused);
    }

    public abstract int commit();

    public abstract int commitAllowingStateLoss();

    public abstract void commitNow();

    public abstract void commitNowAllowingStateLoss();
}
