// Stand-in for the window extensions' versioned interface whose method "a" the validity check reflects on:
// a public no-argument method "a" returning the version string.
package compat;

public interface ReflectionTarget {
    String a();
}
