// Stand-in for AndroidX ViewModelProvider.Factory under a name one version of the code uses; every Factory is one.
package v3;

public interface ViewModelFactory extends lifecycle.ViewModelFactory {
}
