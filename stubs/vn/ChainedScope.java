// Stand-in for kotlin-reflect's ChainedMemberScope as called under the name ChainedScope (package vn): several
// scopes looked through in order.
package vn;

public final class ChainedScope implements MemberScope {
    public final String debugName;
    public final MemberScope[] scopes;

    public ChainedScope(String debugName, MemberScope[] scopes) {
        this.debugName = debugName;
        this.scopes = scopes;
    }

    @Override
    public String toString() {
        return debugName;
    }
}
