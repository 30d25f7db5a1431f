// Stand-in for kotlin-reflect's TypeAttributes as called under the name DispatcherHolder (package co); EMPTY
// holds no attribute.
package co;

public final class DispatcherHolder {
    public static final DispatcherHolder EMPTY = new DispatcherHolder();

    private DispatcherHolder() {
    }
}
