package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.settings.external.DynamicMenuData;
import com.samsung.android.sm.cleaner.data.SuspiciousAppData;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

/**
 * One creator for several parcelable types, chosen by kind: 22 SuspiciousAppData, 23 DynamicMenuData, 25
 * AppIssueHistoryData, 26 AppData, 27 PkgUid. Each kind reads its fields in the order the type's
 * writeToParcel wrote them.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    private final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 22:
                return new SuspiciousAppData(parcel.readString(), parcel.readInt());
            case 23:
                DynamicMenuData menuData = new DynamicMenuData();
                menuData.key = parcel.readString();
                menuData.title = parcel.readString();
                menuData.summary = parcel.readString();
                menuData.isEnabled = parcel.readInt() == 1;
                menuData.isVisible = parcel.readInt() == 1;
                menuData.isDefault = parcel.readInt() == 1;
                menuData.isLocked = parcel.readInt() == 1;
                return menuData;
            case 25:
                AppIssueHistoryData historyData = new AppIssueHistoryData();
                historyData.packageName = parcel.readString();
                historyData.uid = parcel.readInt();
                historyData.anomalyType = parcel.readInt();
                historyData.actionType = parcel.readString();
                historyData.detectTime = parcel.readLong();
                historyData.autoRestriction = parcel.readInt();
                historyData.redDot = parcel.readInt();
                historyData.label = parcel.readString();
                return historyData;
            case 26:
                return new AppData(parcel);
            case 27:
                return new PkgUid(parcel);
            default:
                throw new IllegalArgumentException("unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 22:
                return new SuspiciousAppData[size];
            case 23:
                return new DynamicMenuData[size];
            case 25:
                return new AppIssueHistoryData[size];
            case 26:
                return new AppData[size];
            case 27:
                return new PkgUid[size];
            default:
                throw new IllegalArgumentException("unknown parcel kind " + kind);
        }
    }
}
