// Stand-in for AndroidX data binding DataBindingComponent under the name core.ComponentContext: this
// app defines no binding adapters, so it has no members.
package core;

public interface ComponentContext {
}
