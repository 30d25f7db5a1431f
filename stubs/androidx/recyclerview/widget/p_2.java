// Stand-in for AndroidX DiffUtil.DiffResult (short name p_2): a(callback) tells a list-update
// callback what was removed, inserted and changed, from the end of the list to its start.
package androidx.recyclerview.widget;

public final class p_2 {
    private final t_2 mCallback;
    private final int[][] mCommon;
    private final int mOldSize;
    private final int mNewSize;

    p_2(t_2 callback, int[][] common, int oldSize, int newSize) {
        mCallback = callback;
        mCommon = common;
        mOldSize = oldSize;
        mNewSize = newSize;
    }

    public void a(j0_2 updateCallback) {
        // Walk the common run forwards, record steps, then replay them from the end so that each
        // position still counts the untouched items before it.
        java.util.List<int[]> steps = new java.util.ArrayList<>();
        int o = 0;
        int n = 0;
        while (o < mOldSize || n < mNewSize) {
            if (o < mOldSize && n < mNewSize && mCallback.b(o, n) && mCommon[o][n] == mCommon[o + 1][n + 1] + 1) {
                steps.add(new int[] {0, o, n});
                o++;
                n++;
            } else if (n < mNewSize && (o == mOldSize || mCommon[o][n + 1] >= mCommon[o + 1][n])) {
                steps.add(new int[] {1, o, n});
                n++;
            } else {
                steps.add(new int[] {2, o, n});
                o++;
            }
        }
        for (int s = steps.size() - 1; s >= 0; s--) {
            int[] step = steps.get(s);
            int position = step[1];
            if (step[0] == 0) {
                if (!mCallback.a(step[1], step[2])) {
                    Object payload = mCallback.g(step[1], step[2]);
                    updateCallback.o(position, 1, payload);
                    updateCallback.w(position, 1, payload);
                }
            } else if (step[0] == 1) {
                updateCallback.a(position, 1);
                updateCallback.c(position, 1);
            } else {
                updateCallback.e(position, 1);
                updateCallback.k(position, 1);
            }
        }
    }
}
