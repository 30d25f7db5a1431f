// Stand-in for AndroidX FragmentManager: keeps a host's fragments, runs transactions, moves fragments with
// the host's lifecycle and puts their views into their containers.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FragmentManager {
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    final ArrayList<BackStackRecord> pending = new ArrayList<>();
    final ArrayList<OnBackStackChangedListener> backStackListeners = new ArrayList<>();
    /** The attach listeners (the field name one version of the code uses). */
    public final CopyOnWriteArrayList<FragmentOnAttachListener> p = new CopyOnWriteArrayList<>();
    /** The added fragments, as one version of the code reaches them (c.f()). */
    public final FragmentStore c = new FragmentStore(this);
    /** The lifecycle-callback holders, as one version of the code reaches them (o.b). */
    public final LifecycleCallbacksDispatcher o = new LifecycleCallbacksDispatcher();
    /** Whether this manager has been destroyed (the field name one version of the code uses). */
    public boolean J;
    p0_2 host;
    final Fragment parent;
    int hostState = Fragment.INITIALIZING;
    boolean stateSaved;
    boolean destroyed;
    private boolean executing;
    private int nextIndex;
    private Handler handler;
    private final Runnable execRunnable = this::execPendingActions;
    final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStackImmediate();
        }
    };

    FragmentManager(Fragment parent) {
        this.parent = parent;
    }

    static FragmentManager create(Fragment parent) {
        return new k1_2(parent);
    }

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    public interface BackStackEntry {
        int getId();

        String getName();
    }

    public abstract static class FragmentLifecycleCallbacks {
        public void onFragmentAttached(FragmentManager fm, Fragment f, android.content.Context context) {
        }

        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        }

        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        }

        public void onFragmentStarted(FragmentManager fm, Fragment f) {
        }

        public void onFragmentResumed(FragmentManager fm, Fragment f) {
        }

        public void onFragmentPaused(FragmentManager fm, Fragment f) {
        }

        public void onFragmentStopped(FragmentManager fm, Fragment f) {
        }

        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        }

        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        }

        public void onFragmentDetached(FragmentManager fm, Fragment f) {
        }
    }

    void attach(p0_2 host, Fragment parentFragment) {
        this.host = host;
        if (parentFragment == null && host != null) {
            host.getOnBackPressedDispatcher().addCallback(host, backCallback);
        }
    }

    // ---- queries ----

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public BackStackEntry getBackStackEntryAt(int index) {
        final BackStackRecord record = backStack.get(index);
        return new BackStackEntry() {
            @Override
            public int getId() {
                return record.index;
            }

            @Override
            public String getName() {
                return record.name;
            }
        };
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void addOnBackStackChangedListener(OnBackStackChangedListener listener) {
        backStackListeners.add(listener);
    }

    public void removeOnBackStackChangedListener(OnBackStackChangedListener listener) {
        backStackListeners.remove(listener);
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks, boolean recursive) {
        o.b.add(new x0_2(callbacks));
    }

    public void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks) {
        for (x0_2 holder : o.b) {
            if (holder.a == callbacks) {
                o.b.remove(holder);
            }
        }
    }

    private ArrayList<FragmentLifecycleCallbacks> callbacks() {
        ArrayList<FragmentLifecycleCallbacks> list = new ArrayList<>();
        for (x0_2 holder : o.b) {
            if (holder.a instanceof FragmentLifecycleCallbacks) {
                list.add((FragmentLifecycleCallbacks) holder.a);
            }
        }
        return list;
    }

    public void addFragmentOnAttachListener(FragmentOnAttachListener listener) {
        p.add(listener);
    }

    public void removeFragmentOnAttachListener(FragmentOnAttachListener listener) {
        p.remove(listener);
    }

    // ---- the short names the code also calls these by ----

    public a_2 a() {
        return beginTransaction();
    }

    public a_2 k() {
        return beginTransaction();
    }

    public a_2 m() {
        return beginTransaction();
    }

    public a_2 p() {
        return beginTransaction();
    }

    public Fragment C(int id) {
        return findFragmentById(id);
    }

    public Fragment D(String tag) {
        return findFragmentByTag(tag);
    }

    public Fragment a(String tag) {
        return findFragmentByTag(tag);
    }

    public Fragment i0(String tag) {
        return findFragmentByTag(tag);
    }

    public boolean O() {
        return isStateSaved();
    }

    /** Queues a committed transaction. */
    public void A(BackStackRecord record, boolean allowStateLoss) {
        if (!allowStateLoss && isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        record.committed = true;
        enqueue(record);
    }

    /** Runs the queued transactions now. */
    public boolean z(boolean allowStateLoss) {
        return execPendingActions();
    }

    /** Runs transactions that were held back; nothing is ever held back here. */
    public void E() {
        execPendingActions();
    }

    public Fragment.SavedState Z(Fragment fragment) {
        return saveFragmentInstanceState(fragment);
    }

    public Fragment.SavedState saveFragmentInstanceState(Fragment fragment) {
        if (fragment.mState <= Fragment.INITIALIZING) {
            return null;
        }
        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);
        if (fragment.mChildFragmentManager != null) {
            state.putParcelable("android:support:fragments", fragment.mChildFragmentManager.saveAllState());
        }
        return new Fragment.SavedState(state);
    }

    /** The added fragments of a manager. */
    public static final class FragmentStore {
        private final FragmentManager manager;

        FragmentStore(FragmentManager manager) {
            this.manager = manager;
        }

        @SuppressWarnings("rawtypes")
        public List f() {
            return manager.getFragments();
        }
    }

    /** The registered fragment lifecycle callbacks, each in a holder. */
    public static final class LifecycleCallbacksDispatcher {
        public final CopyOnWriteArrayList<x0_2> b = new CopyOnWriteArrayList<>();
    }

    // ---- transactions ----

    public a_2 beginTransaction() {
        return new a_2(this);
    }

    int nextBackStackIndex() {
        return nextIndex++;
    }

    void enqueue(BackStackRecord record) {
        pending.add(record);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(execRunnable);
        handler.post(execRunnable);
    }

    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    boolean execPendingActions() {
        if (executing || pending.isEmpty()) {
            return false;
        }
        boolean did = false;
        while (!pending.isEmpty()) {
            BackStackRecord record = pending.remove(0);
            execSingle(record);
            did = true;
        }
        return did;
    }

    void execSingle(BackStackRecord record) {
        executing = true;
        try {
            for (FragmentTransaction.Op op : record.ops) {
                runOp(op);
            }
        } finally {
            executing = false;
        }
        if (record.addToBackStack) {
            backStack.add(record);
            backStackChanged();
        }
        for (Runnable r : record.commitRunnables) {
            r.run();
        }
    }

    private void runOp(FragmentTransaction.Op op) {
        Fragment f = op.fragment;
        switch (op.cmd) {
            case FragmentTransaction.OP_ADD:
                addFragment(f);
                break;
            case FragmentTransaction.OP_REPLACE:
                op.removed.clear();
                for (Fragment old : new ArrayList<>(added)) {
                    if (old != f && old.mContainerId == f.mContainerId) {
                        op.removed.add(old);
                        removeFragment(old);
                    }
                }
                if (!added.contains(f)) {
                    addFragment(f);
                }
                break;
            case FragmentTransaction.OP_REMOVE:
                removeFragment(f);
                break;
            case FragmentTransaction.OP_HIDE:
                setHidden(f, true);
                break;
            case FragmentTransaction.OP_SHOW:
                setHidden(f, false);
                break;
            case FragmentTransaction.OP_DETACH:
                if (!f.mDetached) {
                    f.mDetached = true;
                    if (f.mState > Fragment.CREATED) {
                        moveFragment(f, Fragment.CREATED);
                    }
                    added.remove(f);
                    f.mAdded = false;
                }
                break;
            case FragmentTransaction.OP_ATTACH:
                if (f.mDetached) {
                    f.mDetached = false;
                    added.add(f);
                    f.mAdded = true;
                    moveFragment(f, hostState);
                }
                break;
            case FragmentTransaction.OP_SET_MAX_LIFECYCLE:
                switch (op.maxState) {
                    case CREATED: f.mMaxState = Fragment.VIEW_CREATED; break;
                    case STARTED: f.mMaxState = Fragment.STARTED; break;
                    default: f.mMaxState = Fragment.RESUMED; break;
                }
                moveFragment(f, hostState);
                break;
            default:
                break;
        }
    }

    private void reverseOp(FragmentTransaction.Op op) {
        Fragment f = op.fragment;
        switch (op.cmd) {
            case FragmentTransaction.OP_ADD:
                removeFragment(f);
                break;
            case FragmentTransaction.OP_REPLACE:
                removeFragment(f);
                for (Fragment old : op.removed) {
                    addFragment(old);
                }
                break;
            case FragmentTransaction.OP_REMOVE:
                addFragment(f);
                break;
            case FragmentTransaction.OP_HIDE:
                setHidden(f, false);
                break;
            case FragmentTransaction.OP_SHOW:
                setHidden(f, true);
                break;
            case FragmentTransaction.OP_DETACH:
                runOp(new FragmentTransaction.Op(FragmentTransaction.OP_ATTACH, f));
                break;
            case FragmentTransaction.OP_ATTACH:
                runOp(new FragmentTransaction.Op(FragmentTransaction.OP_DETACH, f));
                break;
            default:
                break;
        }
    }

    void addFragment(Fragment f) {
        if (added.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        added.add(f);
        f.mAdded = true;
        f.mRemoving = false;
        if (f.mView == null) {
            f.mHidden = f.mHidden && f.mState > Fragment.INITIALIZING;
        }
        moveFragment(f, hostState);
    }

    void removeFragment(Fragment f) {
        if (!added.remove(f)) {
            return;
        }
        f.mAdded = false;
        f.mRemoving = true;
        moveFragment(f, Fragment.INITIALIZING);
        f.mRemoving = false;
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
        if (host != null && f.mHasMenu) {
            host.invalidateOptionsMenu();
        }
    }

    // ---- state moves ----

    void moveHostState(int state) {
        hostState = state;
        if (state == Fragment.INITIALIZING) {
            destroyed = true;
            J = true;
        }
        for (Fragment f : new ArrayList<>(added)) {
            moveFragment(f, state);
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View found = null;
        if (parent != null) {
            if (parent.mView != null) {
                found = parent.mView.findViewById(f.mContainerId);
            }
        } else if (host != null) {
            found = host.findViewById(f.mContainerId);
        }
        if (found == null && f.mContainerId != 0) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) found;
    }

    void moveFragment(Fragment f, int target) {
        if (f.mDetached && target > Fragment.CREATED) {
            target = Fragment.CREATED;
        }
        if (!f.mAdded && target > Fragment.INITIALIZING) {
            target = Fragment.INITIALIZING;
        }
        if (target > f.mMaxState) {
            target = f.mMaxState;
        }
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    if (f.mHost == null) {
                        f.performAttach(host, this, parent);
                        for (FragmentLifecycleCallbacks cb : callbacks()) {
                            cb.onFragmentAttached(this, f, host);
                        }
                    }
                    f.performCreate(f.mSavedFragmentState);
                    for (FragmentLifecycleCallbacks cb : callbacks()) {
                        cb.onFragmentCreated(this, f, f.mSavedFragmentState);
                    }
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f), f.mSavedFragmentState);
                    f.mSavedFragmentState = null;
                    if (f.mView != null) {
                        for (FragmentLifecycleCallbacks cb : callbacks()) {
                            cb.onFragmentViewCreated(this, f, f.mView, null);
                        }
                    }
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    for (FragmentLifecycleCallbacks cb : callbacks()) {
                        cb.onFragmentStarted(this, f);
                    }
                    break;
                default:
                    f.performResume();
                    for (FragmentLifecycleCallbacks cb : callbacks()) {
                        cb.onFragmentResumed(this, f);
                    }
                    break;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    for (FragmentLifecycleCallbacks cb : callbacks()) {
                        cb.onFragmentPaused(this, f);
                    }
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    for (FragmentLifecycleCallbacks cb : callbacks()) {
                        cb.onFragmentStopped(this, f);
                    }
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    for (FragmentLifecycleCallbacks cb : callbacks()) {
                        cb.onFragmentViewDestroyed(this, f);
                    }
                    break;
                default:
                    boolean finalDestroy = !f.mAdded || host == null || !host.isChangingConfigurations();
                    f.performDestroy(finalDestroy);
                    for (FragmentLifecycleCallbacks cb : callbacks()) {
                        cb.onFragmentDestroyed(this, f);
                    }
                    if (!f.mAdded || hostState == Fragment.INITIALIZING) {
                        f.performDetach();
                        for (FragmentLifecycleCallbacks cb : callbacks()) {
                            cb.onFragmentDetached(this, f);
                        }
                    }
                    return;
            }
        }
    }

    void dispatchOnAttach(Fragment f) {
        for (FragmentOnAttachListener listener : p) {
            listener.a(f);
        }
    }

    // ---- back stack ----

    private void backStackChanged() {
        backCallback.setEnabled(!backStack.isEmpty());
        for (OnBackStackChangedListener listener : new ArrayList<>(backStackListeners)) {
            listener.onBackStackChanged();
        }
    }

    public void popBackStack() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(this::popBackStackImmediate);
    }

    public boolean popBackStackImmediate() {
        execPendingActions();
        if (backStack.isEmpty()) {
            return false;
        }
        BackStackRecord record = backStack.remove(backStack.size() - 1);
        for (int i = record.ops.size() - 1; i >= 0; i--) {
            reverseOp(record.ops.get(i));
        }
        backStackChanged();
        return true;
    }

    public void popBackStack(String name, int flags) {
        execPendingActions();
        boolean inclusive = (flags & POP_BACK_STACK_INCLUSIVE) != 0;
        int index = backStack.size() - 1;
        if (name != null) {
            while (index >= 0 && !name.equals(backStack.get(index).name)) {
                index--;
            }
            if (index < 0) {
                return;
            }
            if (!inclusive) {
                index++;
            }
        } else {
            index = inclusive ? 0 : backStack.size() - 1;
        }
        while (backStack.size() > Math.max(index, 0)) {
            popBackStackImmediate();
        }
    }

    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    // ---- menus ----

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(added)) {
            show |= f.performCreateOptionsMenu(menu, inflater);
        }
        return show;
    }

    boolean dispatchPrepareOptionsMenu(Menu menu) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(added)) {
            show |= f.performPrepareOptionsMenu(menu);
        }
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.performOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    void dispatchConfigurationChanged(android.content.res.Configuration config) {
        for (Fragment f : new ArrayList<>(added)) {
            f.onConfigurationChanged(config);
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchConfigurationChanged(config);
            }
        }
    }

    boolean dispatchActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.mChildFragmentManager != null && f.mChildFragmentManager.dispatchActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    // ---- saved state: fragments are re-created from their class names ----

    Parcelable saveAllState() {
        execPendingActions();
        stateSaved = true;
        ArrayList<Bundle> list = new ArrayList<>();
        for (Fragment f : added) {
            Bundle b = new Bundle();
            b.putString("class", f.getClass().getName());
            b.putString("tag", f.mTag);
            b.putInt("id", f.mFragmentId);
            b.putBoolean("hidden", f.mHidden);
            b.putBundle("args", f.mArguments);
            Bundle state = new Bundle();
            f.onSaveInstanceState(state);
            if (f.mChildFragmentManager != null) {
                state.putParcelable("android:support:fragments", f.mChildFragmentManager.saveAllState());
            }
            b.putBundle("state", state);
            list.add(b);
        }
        Bundle all = new Bundle();
        all.putParcelableArrayList("added", list);
        return all;
    }

    void restoreAllState(Parcelable saved) {
        if (!(saved instanceof Bundle)) {
            return;
        }
        ArrayList<Bundle> list = ((Bundle) saved).getParcelableArrayList("added");
        if (list == null) {
            return;
        }
        for (Bundle b : list) {
            Fragment f;
            try {
                f = (Fragment) host.getClassLoader().loadClass(b.getString("class")).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                continue;
            }
            f.mTag = b.getString("tag");
            f.mFragmentId = b.getInt("id");
            f.mContainerId = f.mFragmentId;
            f.mHidden = b.getBoolean("hidden");
            f.mArguments = b.getBundle("args");
            f.mSavedFragmentState = b.getBundle("state");
            if (f.mSavedFragmentState != null) {
                Parcelable child = f.mSavedFragmentState.getParcelable("android:support:fragments");
                if (child != null) {
                    f.getChildFragmentManager().restoreAllState(child);
                }
            }
            added.add(f);
            f.mAdded = true;
        }
    }

    void noteStateNotSaved() {
        stateSaved = false;
        for (Fragment f : added) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.noteStateNotSaved();
            }
        }
    }
}
