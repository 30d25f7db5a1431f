// Stand-in for Glance StartActivityIntentAction (short name g_2): starts the activity of an intent.
package c3;

import android.content.Intent;
import android.os.Bundle;

public final class g_2 implements a3.g_2 {
    public final Intent intent;
    public final a3.f_2 parameters;

    public g_2(Intent intent, a3.f_2 parameters) {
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
