// Stand-in for AndroidX data binding DataBindingComponent under its short name c_2; it is each of
// the component names the bindings pass on.
package k2;

public interface c_2 extends DataBindingComponent, databinding.ComponentContext, databinding.BindingComponent,
        databinding.DataBindingComponent, core.ComponentContext, app.databinding.ComponentContext {
}
