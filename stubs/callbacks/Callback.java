// Stand-in for the SESL picker's property change callback as called under the name callbacks.Callback.
package callbacks;

public interface Callback {
}
