// Stand-in for AndroidX AndroidViewModel under a name one version of the code uses (see v3.a_2).
package viewmodel;

import android.app.Application;

public class WidgetViewModelBase extends lifecycle.WidgetViewModelBase {
    public WidgetViewModelBase(Application application) {
        super(application);
    }
}
