// Stand-in for Compose runtime StateObjectImpl (short name u_2): a state object that remembers in which kinds of
// read it has been seen; b tells whether a read of kind {@code readerKind} happened.
package g0;

public abstract class u_2 {
    private volatile int readerKinds;

    public final void recordReadIn(int readerKind) {
        readerKinds |= readerKind;
    }

    public final boolean b(int readerKind) {
        return (readerKinds & readerKind) != 0;
    }
}
