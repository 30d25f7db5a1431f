// Stand-in for AndroidX WorkManager's Configuration (as shared.WorkCallback): the configuration the
// schedulers are handed; nothing of it is read here.
package shared;

public class WorkCallback {
}
