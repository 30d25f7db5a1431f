// Stand-in for kotlin-reflect's SourceElement as called under the name o0_2 (package mm): where a
// descriptor came from; l is the shared "no source" element.
package mm;

public interface o0_2 {
    o0_2 l = new o0_2() {
    };
}
