// Stand-in for a callback role of the delegate class (as callbacks.ResultCallback); its callers call no member.
package callbacks;

public interface ResultCallback {
}
