package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.battery.entity.ThirdAppErrorData;

/**
 * One creator for parcelable types chosen by kind: 20 BatteryIssueEntity, 21 ThirdAppErrorData. Each kind reads its
 * fields in the order the type's writeToParcel wrote them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 20:
                BatteryIssueEntity issue = new BatteryIssueEntity();
                issue.packageName = parcel.readString();
                issue.label = parcel.readString();
                issue.uid = parcel.readInt();
                issue.checked = parcel.readByte() != 0;
                issue.issueType = parcel.readInt();
                issue.startTime = parcel.readLong();
                issue.detectTime = parcel.readLong();
                issue.percent = parcel.readDouble();
                issue.count = parcel.readInt();
                issue.level = parcel.readInt();
                issue.detail = parcel.readString();
                issue.anomalyType = parcel.readInt();
                issue.reasonCode = parcel.readInt();
                issue.restrictionType = parcel.readInt();
                return issue;
            case 21:
                ThirdAppErrorData errorData = new ThirdAppErrorData();
                errorData.packageName = parcel.readString();
                errorData.uid = parcel.readInt();
                errorData.issueType = parcel.readInt();
                errorData.detectTime = parcel.readLong();
                errorData.versionCode = parcel.readLong();
                errorData.versionName = parcel.readString();
                errorData.cleanDataCount = parcel.readInt();
                errorData.status = parcel.readInt();
                return errorData;
            default:
                throw new IllegalArgumentException("unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 20:
                return new BatteryIssueEntity[size];
            case 21:
                return new ThirdAppErrorData[size];
            default:
                throw new IllegalArgumentException("unknown parcel kind " + kind);
        }
    }
}
