// Stand-in for AndroidX AndroidViewModel under a name one version of the code uses (see a_2).
package v3;

import android.app.Application;

public class WidgetViewModelBase extends a_2 {
    public WidgetViewModelBase(Application application) {
        super(application);
    }

    /** onCleared under the name this version of the code uses. */
    public void unregisterListeners() {
    }

    @Override
    public void n() {
        unregisterListeners();
    }
}
