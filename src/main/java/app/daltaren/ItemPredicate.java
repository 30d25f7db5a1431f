/*
 * Tests a Metrics item against a fixed target according to mode: mode 0 compares only the
 * BaseMetrics priority fields, mode 1 calls target.equals(item), and any other mode calls
 * item.equals(target).
 */
package app.daltaren;

import java.util.function.Predicate;

import app.battery5.BaseMetrics;
import app.battery5.Metrics;

public final class ItemPredicate implements Predicate {
    public final Metrics target;
    public final int mode;

    public ItemPredicate(Metrics metrics, int i) {
        this.mode = i;
        this.target = metrics;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return ((BaseMetrics) ((Metrics) obj)).priority == ((BaseMetrics) this.target).priority;
            case 1:
                return this.target.equals((Metrics) obj);
            default:
                return ((Metrics) obj).equals(this.target);
        }
    }
}
