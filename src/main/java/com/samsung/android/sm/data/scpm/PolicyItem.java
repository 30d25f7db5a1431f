/*
 * Holds seven string fields describing one policy, with value equality and Parcel transport.
 * equals and hashCode both use all seven fields, so equal items hash alike; policyId must be
 * non-null on the object whose equals or hashCode runs. writeToParcel and CREATOR write and read
 * the fields in one fixed order, so the two must change together.
 */
package com.samsung.android.sm.data.scpm;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyItem implements Parcelable {
    public String policyId;
    public String policyValue;
    public String policyType;
    public String policyScope;
    public String policyOwner;
    public String policyStatus;
    public String policyExtra;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PolicyItem that = (PolicyItem) o;

        // A null policyId here throws NullPointerException, while a null policyId on the other
        // item only makes the result false.
        if (!policyId.equals(that.policyId)) {
            return false;
        }
        // Null-safe comparison: two nulls count as equal, null against non-null does not.
        if (policyValue != null
                ? !policyValue.equals(that.policyValue) : that.policyValue != null) {
            return false;
        }

        return fieldsEqual(that);
    }

    /**
     * Applies the same null-safe rule to the five remaining fields; all five must match.
     */
    private boolean fieldsEqual(PolicyItem that) {
        return (policyType != null
                ? policyType.equals(that.policyType) : that.policyType == null)
                && (policyScope != null
                ? policyScope.equals(that.policyScope) : that.policyScope == null)
                && (policyOwner != null
                ? policyOwner.equals(that.policyOwner) : that.policyOwner == null)
                && (policyStatus != null
                ? policyStatus.equals(that.policyStatus) : that.policyStatus == null)
                && (policyExtra != null
                ? policyExtra.equals(that.policyExtra) : that.policyExtra == null);
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash and then multiplies by a power of two, with int
        // overflow wrapping. Example: with only policyId set and hashing to 1, the steps give 2,
        // 8, 64, 1024, 32768, and the final add leaves 32768.
        int result = policyId.hashCode();
        result = 2 * (result + (policyValue != null ? policyValue.hashCode() : 0));
        result = 4 * (result + (policyType != null ? policyType.hashCode() : 0));
        result = 8 * (result + (policyScope != null ? policyScope.hashCode() : 0));
        result = 16 * (result + (policyOwner != null ? policyOwner.hashCode() : 0));
        result = 32 * (result + (policyStatus != null ? policyStatus.hashCode() : 0));
        result = result + (policyExtra != null ? policyExtra.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings carry no names, so this order must match the reads in createFromParcel
        // exactly; swapping two lines would swap the values.
        dest.writeString(policyId);
        dest.writeString(policyValue);
        dest.writeString(policyType);
        dest.writeString(policyScope);
        dest.writeString(policyOwner);
        dest.writeString(policyStatus);
        dest.writeString(policyExtra);
    }

    public static final Parcelable.Creator<PolicyItem> CREATOR =
            new Parcelable.Creator<PolicyItem>() {
                @Override
                public PolicyItem createFromParcel(Parcel in) {
                    // Uses the implicit no-arg constructor and fills the public fields in the
                    // order writeToParcel wrote them.
                    PolicyItem item = new PolicyItem();
                    item.policyId = in.readString();
                    item.policyValue = in.readString();
                    item.policyType = in.readString();
                    item.policyScope = in.readString();
                    item.policyOwner = in.readString();
                    item.policyStatus = in.readString();
                    item.policyExtra = in.readString();
                    return item;
                }

                @Override
                public PolicyItem[] newArray(int size) {
                    return new PolicyItem[size];
                }
            };
}
