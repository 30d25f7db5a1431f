// Stand-in for AndroidX data binding DataBindingComponent under its short name c_2.
package k2;

public interface c_2 {
}
