/*
 * Creates one of two model types from an Application and a variant, chosen by the constructor
 * used: the variant-first constructor builds an EbsMainViewModel, and the application-first one
 * builds a ConfigRepository.
 */
package app.ebs.ui;

import android.app.Application;

import app.widget.settings.ConfigRepository;
import ebs.viewmodel.EbsMainViewModel;
import lifecycle.ModelFactory;
import lifecycle.UsageGraphController;

public final class ViewModelFactory implements ModelFactory {
    public final Application application;
    public final int kind;
    public final int variant;

    public ViewModelFactory(int variant, Application application) {
        this.kind = 0;
        this.variant = variant;
        this.application = application;
    }

    @Override
    public final UsageGraphController create(Class modelClass) {
        switch (kind) {
            case 0:
                return new EbsMainViewModel(variant, application);
            default:
                return new ConfigRepository(application, variant);
        }
    }

    public ViewModelFactory(Application application, int variant) {
        this.kind = 1;
        this.application = application;
        this.variant = variant;
    }
}
