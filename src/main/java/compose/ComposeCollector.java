/*
 * Collector contract; its defaultFactory is a static final constant shared by every
 * implementation.
 */
package compose;

import java.util.ArrayList;

import descriptors.ClassNameRef;
import descriptors.Collector;

public interface ComposeCollector {
    IndexedFactory defaultFactory = new IndexedFactory(7);

    void collectInto(Collector to, ArrayList collector);
    void collectOne(ClassNameRef shortName);
}
