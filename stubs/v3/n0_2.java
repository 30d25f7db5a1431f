// Stand-in for the lifecycle library's saved-state view-model factory under the short name n0_2 (v3): a factory
// holding the lifecycle (d) and the saved-state registry (t) its models' handles attach to.
package v3;

import androidx.lifecycle.Lifecycle;

public class n0_2 implements r0_2 {
    public Lifecycle d;
    public Object t;
}
