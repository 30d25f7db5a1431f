// Stand-in for WorkManager's ConstraintListener under its short name b_2 (onConstraintChanged as a).
package t6;

public interface b_2 {
    void a(Object state);
}
