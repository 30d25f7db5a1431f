/*
 * Connects SecurityModel to the UI: the constructor creates and initializes the model and attaches
 * a listener object, loadResults pushes the model's current security result into resultLiveData,
 * and onCleared releases the model.
 */
package com.samsung.android.sm.opt.security.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.samsung.android.sm.opt.security.data.SecurityItem;
import com.samsung.android.sm.opt.security.data.SecurityResult;
import com.samsung.android.sm.opt.security.model.SecurityModel;

public class DeviceSecurityViewModel extends AndroidViewModel {
    final SecurityModel securityModel;
    MutableLiveData<SecurityResult<SecurityItem>> resultLiveData;

    public DeviceSecurityViewModel(Application application) {
        super(application);
        resultLiveData = new MutableLiveData<>();
        securityModel = new SecurityModel(application.getApplicationContext());
        securityModel.initialize();
        securityModel.setListener(new SecurityModelListener(this));
    }

    /**
     * Returns the mutable holder itself, so callers can also set values on it.
     */
    public MutableLiveData<SecurityResult<SecurityItem>> getScanResult() {
        return resultLiveData;
    }

    public void loadResults() {
        // Takes the model's result at call time, so the published value reflects only what the
        // model held when loadResults ran.
        resultLiveData.b(securityModel.getSecurityResult());
    }

    @Override
    protected void onCleared() {
        // Releases the model created in the constructor when the view model is destroyed.
        securityModel.release();
        super.onCleared();
    }
}
