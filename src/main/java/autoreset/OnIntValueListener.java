/*
 * Single-method callback that receives one int value.
 */
package autoreset;

public interface OnIntValueListener {
    void onValueChanged(final int value);
}
