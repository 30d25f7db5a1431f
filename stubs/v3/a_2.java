// Stand-in for AndroidX AndroidViewModel under the short package and name one version of the code uses. The
// names form one line (AndroidViewModel, a_2, WidgetViewModelBase, lifecycle.WidgetViewModelBase,
// viewmodel.WidgetViewModelBase, AppViewModel, viewmodel.AppViewModel).
package v3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class a_2 extends AndroidViewModel {
    public a_2(Application application) {
        super(application);
    }

    /** getApplication under the name another version of the code calls. */
    public final Application getApp() {
        return getApplication();
    }

    /** getApplication under the name another version of the code calls (the model's context). */
    public final android.content.Context requireContext() {
        return getApplication();
    }

    /** getApplication under its short name. */
    public final <T extends Application> T o() {
        return getApplication();
    }

    /** onCleared under its short name: called when the store clears the model. */
    public void n() {
    }

    @Override
    protected void onCleared() {
        n();
    }
}
