// Stand-in for AndroidX ActivityResultCallback under the short package and name the code uses: b(result)
// receives the parsed result.
package e;

public interface a_2<O> {
    void b(O result);
}
