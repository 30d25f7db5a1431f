// Stand-in for AndroidX BackStackRecord: the FragmentTransaction that a FragmentManager runs and can pop.
package androidx.fragment.app;

public class BackStackRecord extends android.support.v4.app.FragmentTransaction {
    public final FragmentManager mManager;
    /** The manager (the field name one version of the code uses). */
    public final FragmentManager r;
    public boolean mAddToBackStack;
    /** Whether the transaction is put on the back stack (the field name one version of the code uses). */
    public boolean g;
    public boolean mAllowAddToBackStack = true;
    /** Whether putting it on the back stack is allowed (the field name one version of the code uses). */
    public boolean h = true;
    boolean committed;
    int index = -1;

    public BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
        this.r = manager;
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        if (!mAllowAddToBackStack || !h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        mAddToBackStack = true;
        g = true;
        return super.addToBackStack(name);
    }

    @Override
    public int h(boolean allowStateLoss, boolean unused) {
        return commitInternal(allowStateLoss);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return index;
    }

    int commitInternal(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        if (!allowStateLoss && mManager.isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        index = addToBackStack ? mManager.nextBackStackIndex() : -1;
        mManager.enqueue(this);
        return index;
    }

    @Override
    public int commit() {
        return commitInternal(false);
    }

    @Override
    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    @Override
    public void commitNow() {
        committed = true;
        mManager.execSingle(this);
    }

    @Override
    public void commitNowAllowingStateLoss() {
        commitNow();
    }
}
