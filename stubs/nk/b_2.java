// Stand-in for WorkManager's TimeLimiter under its short name b_2: the launcher that stops work (c).
package nk;

public class b_2 {
    public final Object c;

    public b_2(Object launcher) {
        this.c = launcher;
    }
}
