// Stand-in for AndroidX ViewModelProvider.Factory under a name one version of the code uses; every Factory is one.
package lifecycle;

public interface ViewModelFactory extends v3.r0_2 {
}
