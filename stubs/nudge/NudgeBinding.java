// Stand-in for a shared holder object of one library build: its owner and the queue of events it keeps.
package nudge;

import java.util.concurrent.LinkedBlockingQueue;

public class NudgeBinding {
    public final Object owner;
    public final Object queue = new LinkedBlockingQueue<Object>();

    public NudgeBinding() {
        this(null);
    }

    public NudgeBinding(Object owner) {
        this.owner = owner;
    }
}
