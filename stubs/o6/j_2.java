// Stand-in for WorkManager's StartStopToken under its short name j_2: the token of one started work.
package o6;

public final class j_2 {
    public final w6.j_2 a;

    public j_2(w6.j_2 id) {
        this.a = id;
    }
}
