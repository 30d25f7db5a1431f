/*
 * NodeBase subclass whose only own behavior is printing itself as "<Head>".
 */
package compose.node;

import modifier.NodeBase;

public final class HeadMarker
extends NodeBase {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
