// Stand-in for Compose runtime snapshot functions (short name m_2): a single global snapshot whose id advances when
// changes are applied (a), the lock (c) guarding it, the current snapshot (j) and the readable record (t).
package g0;

public final class m_2 {
    /** The lock guarding the global snapshot. */
    public static final Object c = new Object();
    private static long nextId = 1;
    private static f_2 current = new f_2(nextId);

    private m_2() {
    }

    /** The current snapshot. */
    public static f_2 j() {
        synchronized (c) {
            return current;
        }
    }

    /** advanceGlobalSnapshot: later reads see a new snapshot id. */
    public static void a() {
        synchronized (c) {
            current = new f_2(++nextId);
        }
    }

    /** readable: with one global snapshot every record is readable, so it is {@code record} itself. */
    public static v_2 t(v_2 record, Object state) {
        return record;
    }
}
