// Stand-in for AndroidX DynamicAnimation's SpringAnimation under its short name h: animates a float property (nl.a_2)
// of a target object with a spring (t); a adds a listener told of the animation's updates.
package u2;

import java.util.ArrayList;
import java.util.List;

public class h {
    public final Object target;
    public final nl.a_2 property;
    /** The spring driving the animation. */
    public i_2 t;
    public final List<d_2> listeners = new ArrayList<>();

    public h(Object target, nl.a_2 property) {
        this.target = target;
        this.property = property;
    }

    /** Adds an update listener; one already added is not added twice. */
    public final h a(d_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }
}
