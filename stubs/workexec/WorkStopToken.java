// Stand-in for AndroidX WorkManager StartStopToken (as workexec.WorkStopToken): the token a started work is stopped
// by, naming the work.
package workexec;

public final class WorkStopToken {
    public final Object id;

    public WorkStopToken(Object id) {
        this.id = id;
    }
}
