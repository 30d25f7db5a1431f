// Stand-in for the SESL list scroll-bar helper (short name z1_2): n is the bottom inset of the
// vertical scroll bar, v_3 keeps it shown, t(state) sets its state (0 hidden), q() takes a new
// inset and x() redraws.
package androidx.recyclerview.widget;

public class z1_2 {
    final RecyclerView mList;
    public int n;
    public boolean v_3;
    int mState;

    public z1_2(RecyclerView list) {
        mList = list;
    }

    public void t(int state) {
        mState = state;
        x();
    }

    public void q() {
        if (mList != null) {
            mList.requestLayout();
        }
    }

    public void x() {
        if (mList != null) {
            mList.invalidate();
        }
    }
}
