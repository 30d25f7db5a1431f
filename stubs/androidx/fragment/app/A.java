// Stand-in for AndroidX FragmentTransaction as the code names it in one version (a short alias).
package androidx.fragment.app;

public abstract class A extends FragmentTransaction {
}
