package lib.sm.app.core.battery.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.base.AppLabelHelper;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.battery2.FasObservableHolder;
import app.data.AppItem;

/**
 * The apps of one app sleeping list from the platform's app restrictions (type 1 sleeping, 0 deep
 * sleeping, 3 never sleeping): the apps under the restriction, loaded again whenever the
 * restrictions change (FasUpdateObservable), and the installed apps that can be added to it.
 */
public class SleepingAppsViewModel extends AndroidViewModel implements Observer {
    private final int restrictionType;
    private final AppRestrictUtil restrictions;
    private final AppLabelHelper labels;
    private final MutableLiveData<List<AppItem>> appList = new MutableLiveData<>();

    public SleepingAppsViewModel(Application application) {
        this(application, 1);
    }

    protected SleepingAppsViewModel(Application application, int restrictionType) {
        super(application);
        this.restrictionType = restrictionType;
        restrictions = new AppRestrictUtil(application);
        labels = new AppLabelHelper(application);
        appList.setValue(getApps(true));
        FasObservableHolder.observable.addObserver(this);
    }

    @Override
    public void update(Observable observable, Object changedApps) {
        appList.postValue(getApps(true));
    }

    @Override
    protected void onCleared() {
        FasObservableHolder.observable.deleteObserver(this);
    }

    public LiveData<List<AppItem>> getAppList() {
        return appList;
    }

    /** The apps that can be added to the list; every sort order lists them by name. */
    public List<AppItem> sortAppList(int sortType) {
        return getApps(false);
    }

    /** The installed apps that are (or are not) under the restriction, by name. */
    private List<AppItem> getApps(boolean restricted) {
        List<AppItem> apps = new ArrayList<>();
        for (SemAppRestrictionManager.RestrictionInfo info : restrictions.getRestrictableList(restrictionType)) {
            if ((info.getState() == 1) == restricted) {
                AppItem item = new AppItem();
                item.packageName = info.getPackageName();
                item.uid = info.getUid();
                apps.add(item);
            }
        }
        apps.sort(Comparator.comparing(item -> labels.getLabel(new PkgUid(item.packageName))));
        return apps;
    }
}
