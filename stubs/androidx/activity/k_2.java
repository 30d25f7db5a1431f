// Stand-in for AndroidX ComponentActivity's report-fully-drawn executor (a short-named interface).
package androidx.activity;

import java.util.concurrent.Executor;

public interface k_2 extends Executor {
}
