/*
 * Declares a one-method callback interface that hands implementers an Android Context.
 */
package app.glance.actions;

import android.content.Context;

public interface AttachListener {
  void attach(Context context);
}
