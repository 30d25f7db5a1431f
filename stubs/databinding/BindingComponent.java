// Stand-in for AndroidX data binding DataBindingComponent under the name BindingComponent (databinding package):
// this app defines no binding adapters, so it has no members.
package databinding;

public interface BindingComponent {
}
