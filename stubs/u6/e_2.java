// Stand-in for WorkManager's ConstraintTracker under its short name e_2: its current state (e).
package u6;

public class e_2 {
    public Object e;
}
