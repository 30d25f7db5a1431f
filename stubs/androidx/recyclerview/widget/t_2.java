// Stand-in for AndroidX DiffUtil (its Callback, short name t_2): the callback compares an old and a
// new list (i() old size, h() new size, b(o, n) same item?, a(o, n) same contents?, g(o, n) change
// payload); c(callback) works out the differences (longest common run of same items) as a p_2 result.
package androidx.recyclerview.widget;

public abstract class t_2 {
    public abstract boolean a(int oldItemPosition, int newItemPosition);

    public abstract boolean b(int oldItemPosition, int newItemPosition);

    public Object g(int oldItemPosition, int newItemPosition) {
        return null;
    }

    public abstract int h();

    public abstract int i();

    public static p_2 c(t_2 callback) {
        int oldSize = callback.i();
        int newSize = callback.h();
        int[][] common = new int[oldSize + 1][newSize + 1];
        for (int o = oldSize - 1; o >= 0; o--) {
            for (int n = newSize - 1; n >= 0; n--) {
                common[o][n] = callback.b(o, n) ? common[o + 1][n + 1] + 1 : Math.max(common[o + 1][n], common[o][n + 1]);
            }
        }
        return new p_2(callback, common, oldSize, newSize);
    }
}
