/*
 * Single-method callback that passes a Bundle together with a string to its implementer.
 */
package app.common.ui;

import android.os.Bundle;

public interface BundleCallback {
  void applyBundle(Bundle bundle, String str);
}
