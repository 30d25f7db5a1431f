// Stand-in for AndroidX BackStackRecord: the FragmentTransaction that a FragmentManager runs and can pop.
package androidx.fragment.app;

public class BackStackRecord extends t {
    final FragmentManager manager;
    boolean committed;
    int index = -1;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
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
        if (!allowStateLoss && manager.isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        index = addToBackStack ? manager.nextBackStackIndex() : -1;
        manager.enqueue(this);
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
        manager.execSingle(this);
    }

    @Override
    public void commitNowAllowingStateLoss() {
        commitNow();
    }
}
