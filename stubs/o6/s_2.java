// Stand-in for WorkManager's WorkerWrapper under its short name s_2: the future of its worker's result (D).
package o6;

public class s_2 {
    public final y6.j_2 D = new y6.j_2();
}
