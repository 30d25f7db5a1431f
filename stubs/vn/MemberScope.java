// Stand-in for kotlin-reflect's MemberScope (package vn): a scope of declarations.
package vn;

public interface MemberScope {
}
