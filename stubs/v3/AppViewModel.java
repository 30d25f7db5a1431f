// Stand-in for AndroidX AndroidViewModel under another name one version of the code uses (see a_2).
package v3;

import android.app.Application;

public class AppViewModel extends viewmodel.WidgetViewModelBase {
    public AppViewModel(Application application) {
        super(application);
    }
}
