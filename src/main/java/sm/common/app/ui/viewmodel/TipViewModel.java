package sm.common.app.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.sm.common.CommonUtils;

/** The state the tip screen's power mode tip tells of: whether power saving is on. */
public class TipViewModel extends ViewModel {
    private final MutableLiveData<Boolean> powerSaving = new MutableLiveData<>();

    public LiveData<Boolean> getPowerSaving() {
        return powerSaving;
    }

    /** Reads power saving's state again. */
    public void refresh(Context context) {
        powerSaving.setValue(CommonUtils.isPowerSavingOn(context));
    }
}
