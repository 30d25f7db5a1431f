/*
 * Empty abstract broadcast receiver base that adds no behavior of its own.
 */
package app.analytics;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {
}
