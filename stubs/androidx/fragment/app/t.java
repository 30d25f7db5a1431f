// Stand-in for AndroidX FragmentTransaction as the code names it in another version (a short alias).
package androidx.fragment.app;

public abstract class t extends A {
}
