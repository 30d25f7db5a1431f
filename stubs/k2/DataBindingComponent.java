// Stand-in for AndroidX data binding DataBindingComponent (k2 package): the per-binding component; this
// app defines no binding adapters, so it has no members.
package k2;

public interface DataBindingComponent {
}
