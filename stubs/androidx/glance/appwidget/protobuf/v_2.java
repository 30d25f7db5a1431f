// Stand-in for Glance's protobuf GeneratedMessageLite.Builder (short name v_2): builds a message in place.
package androidx.glance.appwidget.protobuf;

public class v_2 {
    /** The message being built. */
    public x_2 b;
    private boolean built;

    public v_2(x_2 message) {
        b = message;
    }

    /** copyOnWrite: a message already handed out by a() is copied before it is changed. */
    public final void c() {
        if (built) {
            b = b.clone();
            built = false;
        }
    }

    /** build. */
    public final x_2 a() {
        built = true;
        return b;
    }

    /** build: the message. */
    public x_2 build() {
        return a();
    }
}
