/*
 * Wraps an Android Intent and a parameters object as an a3.g_2 implementation, returning the
 * stored parameters reference and no Bundle.
 */
package app.glance.actions;

import android.content.Intent;
import android.os.Bundle;

public final class IntentRequest implements a3.g_2 {
  public final a3.f_2 parameters;
  public final Intent intent;

  public IntentRequest(Intent intent, a3.f_2 parameters) {
    this.intent = intent;
    this.parameters = parameters;
  }

  @Override
  public Bundle a() {
    return null;
  }

  @Override
  public a3.f_2 getParameters() {
    return parameters;
  }
}
