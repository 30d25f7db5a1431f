package com.samsung.android.sm.opt.score;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a {@link ScoreData} from the parcel its writeToParcel wrote.
 */
public final class ContentsCreator implements Parcelable.Creator<ScoreData> {
    @Override
    public ScoreData createFromParcel(Parcel in) {
        return new ScoreData(in);
    }

    @Override
    public ScoreData[] newArray(int size) {
        return new ScoreData[size];
    }
}
