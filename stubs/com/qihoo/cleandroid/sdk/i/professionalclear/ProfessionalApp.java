// Stand-in for the junk-cleaning SDK's ProfessionalApp: an app whose own files (pictures, videos,
// voice messages, ...) can be cleaned by category.
package com.qihoo.cleandroid.sdk.i.professionalclear;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ProfessionalApp implements Parcelable {
    public String packageName;
    public String appName;
    public long totalSize;

    public ProfessionalApp(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    protected ProfessionalApp(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        totalSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeLong(totalSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProfessionalApp && Objects.equals(packageName, ((ProfessionalApp) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }

    public static final Creator<ProfessionalApp> CREATOR = new Creator<ProfessionalApp>() {
        @Override
        public ProfessionalApp createFromParcel(Parcel in) {
            return new ProfessionalApp(in);
        }

        @Override
        public ProfessionalApp[] newArray(int size) {
            return new ProfessionalApp[size];
        }
    };
}
