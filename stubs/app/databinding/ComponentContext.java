// Stand-in for AndroidX data binding DataBindingComponent under the name app.databinding.ComponentContext: this
// app defines no binding adapters, so it has no members.
package app.databinding;

public interface ComponentContext {
}
