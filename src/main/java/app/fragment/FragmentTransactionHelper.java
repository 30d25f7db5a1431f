package app.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

/** Starts a fragment transaction on a fragment manager. */
public final class FragmentTransactionHelper {
    private FragmentTransactionHelper() {
    }

    /** A new transaction of {@code fragmentManager}; {@code host} is the manager it runs for (the same one). */
    public static a_2 beginTransaction(FragmentManager fragmentManager, FragmentManager host) {
        return fragmentManager.beginTransaction();
    }
}
