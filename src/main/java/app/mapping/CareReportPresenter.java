package app.mapping;

import java.util.ArrayList;

import app.dashboard2.CareReportViewModel;

/**
 * Presents the care report: it keeps the categories the report result hands it, and reloads the
 * report data when the setting it observes changes.
 */
public class CareReportPresenter {
    public final ArrayList<Object> categories = new ArrayList<>();
    public final CareReportViewModel viewModel;

    public CareReportPresenter(CareReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static void applyCategories(CareReportPresenter presenter, ArrayList<?> categories) {
        presenter.categories.clear();
        if (categories != null) {
            presenter.categories.addAll(categories);
        }
    }

    public static void handleSettingChange(CareReportPresenter presenter) {
        if (presenter.viewModel != null) {
            presenter.viewModel.loadCareReportData();
        }
    }
}
