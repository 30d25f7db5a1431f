// Stand-in for kotlin-reflect's TypeIntersectionScope as called under the name SubsetScope (package vn): the
// members of a chain of scopes, taken once each.
package vn;

public final class SubsetScope implements MemberScope {
    public final MemberScope scope;

    public SubsetScope(MemberScope scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        return scope.toString();
    }
}
