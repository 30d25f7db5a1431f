// Stand-in for AndroidX ActivityResultLauncher under the short package and name the code uses: a(input) launches,
// b() unregisters.
package e;

public abstract class b_2<I> {
    public abstract void a(I input);

    public abstract void b();
}
