// Stand-in for WorkManager's WorkLauncher under its short name p_2 (stopWork with a reason as k).
package ke;

public interface p_2 {
    void k(o6.j_2 token, int reason);
}
