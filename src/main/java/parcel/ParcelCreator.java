package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.battery.entity.ThirdAppErrorData;

/**
 * One creator for parcelable types chosen by kind: 21 ThirdAppErrorData. Each kind reads its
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
            case 21:
                return new ThirdAppErrorData[size];
            default:
                throw new IllegalArgumentException("unknown parcel kind " + kind);
        }
    }
}
