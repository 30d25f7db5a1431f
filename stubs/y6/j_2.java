// Stand-in for WorkManager's SettableFuture under its short name j_2: its value field (a), which holds
// a y6.a_2 once the future was cancelled.
package y6;

public class j_2 {
    public volatile Object a;
}
