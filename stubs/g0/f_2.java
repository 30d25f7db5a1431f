// Stand-in for Compose runtime Snapshot (short name f_2): a point in the history of state changes; {@code g} gives
// its id.
package g0;

public class f_2 {
    private final long id;

    public f_2(long id) {
        this.id = id;
    }

    public final long g() {
        return id;
    }
}
