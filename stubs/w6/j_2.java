// Stand-in for WorkManager's WorkGenerationalId under its short name j_2: a work id and its generation.
package w6;

public final class j_2 {
    public final String a;
    public final int b;

    public j_2(String workSpecId, int generation) {
        this.a = workSpecId;
        this.b = generation;
    }
}
