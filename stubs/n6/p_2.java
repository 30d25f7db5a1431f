// Stand-in for WorkManager Clock (short name p_2): the time work is scheduled by.
package n6;

public interface p_2 {
    long currentTimeMillis();
}
