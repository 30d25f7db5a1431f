/*
 * Exposes a CategoryRepository supplied from outside: callers inject it with
 * setCategoryRepository, trigger loadCategories, read the per-app category map from
 * getAppCategories, and the repository is cleared along with the view model.
 */
package com.samsung.android.sm.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.samsung.android.sm.opt.storage.professional.CategoryRepository;

import java.util.List;
import java.util.Map;

public class ProfessionalViewModel extends ViewModel {

    private CategoryRepository categoryRepository;

    /**
     * Must be called before any other method, including onCleared, since each one dereferences
     * this field.
     */
    public void setCategoryRepository(CategoryRepository repository) {
        categoryRepository = repository;
    }

    public void loadCategories(int categorySet) {
        categoryRepository.load(categorySet);
    }

    public LiveData<Map<ProfessionalApp, List<ProfessionalCategory>>> getAppCategories() {
        return categoryRepository.getAppCategories();
    }

    @Override
    protected void onCleared() {
        categoryRepository.clear();
    }
}
