// Stand-in for the analytics SDK's policy callback under the short name h (ed): told when a policy arrives.
package ed

interface h
