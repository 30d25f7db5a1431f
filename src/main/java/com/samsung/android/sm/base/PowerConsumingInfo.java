package com.samsung.android.sm.base;

import android.os.Parcel;

import com.samsung.android.sm.opt.AppData;

/**
 * An app found consuming power: the app data that the drain check hands to the abnormal app notice
 * and its dialog in the "systemApp" list.
 */
public class PowerConsumingInfo extends AppData {
    public static final Creator<PowerConsumingInfo> CREATOR = new Creator<PowerConsumingInfo>() {
        @Override
        public PowerConsumingInfo createFromParcel(Parcel source) {
            return new PowerConsumingInfo(source);
        }

        @Override
        public PowerConsumingInfo[] newArray(int size) {
            return new PowerConsumingInfo[size];
        }
    };

    public PowerConsumingInfo(String packageName, int userId) {
        super(packageName, userId);
    }

    public PowerConsumingInfo(Parcel source) {
        super(source);
    }
}
