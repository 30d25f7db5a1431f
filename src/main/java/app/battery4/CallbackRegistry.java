/*
 * Abstract base that holds one shared BatteryUsageState and one raw pending-callback list, and
 * requires subclasses to accept ResultListener registrations.
 */
package app.battery4;

import app.battery5.BatteryUsageState;

import java.util.ArrayList;

public abstract class CallbackRegistry {

  public static final BatteryUsageState helper = new BatteryUsageState();
  public static final ArrayList pendingCallbacks = new ArrayList<>();

  public abstract void addCallback(ResultListener listener);
}
