/*
 * Builds view models for two screens from the same application and int. The constructor used fixes
 * kind: kind 0 builds an EbsMainViewModel and kind 1 a WidgetSettingsViewModel.
 */
package actions;

import android.app.Application;

import app.widget4.WidgetSettingsViewModel;

import ebs.viewmodel.EbsMainViewModel;

import v3.p0_2;
import v3.r0_2;

public final class ViewModelFactory implements r0_2 {
    public final Application application;
    public final int size;
    public final int kind;

    public ViewModelFactory(int size, Application application) {
        this.kind = 0;
        this.size = size;
        this.application = application;
    }

    @Override
    public final p0_2 e(Class modelClass) {
        switch (this.kind) {
            case 0:
                return new EbsMainViewModel(size, application);
            default:
                return new WidgetSettingsViewModel(application, this.size);
        }
    }

    public ViewModelFactory(Application application, int i) {
        this.kind = 1;
        this.application = application;
        this.size = i;
    }
}
