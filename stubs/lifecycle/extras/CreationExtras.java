// Stand-in for AndroidX CreationExtras under the package one version of the code uses; every CreationExtras is one.
package lifecycle.extras;

public abstract class CreationExtras extends z3.b_2 {
}
