/*
 * Holds one battery issue: its type, a count and sub-count, a timestamp and a value, on top of the
 * name, description, priority and enabled flag inherited from BaseIssueEntity, and can be passed
 * in a Parcel.
 */
package com.samsung.android.sm.battery.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import base.sm.app.core.battery.data.IssueTyped;

public class BatteryIssueEntity extends BaseIssueEntity implements IssueTyped, Parcelable {

	@Override
	public int getType() {
		return type;
	}

	public int getSubCount() {
		return subCount;
	}

	public int getCount() {
		return count;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setSubCount(int subCount) {
		this.subCount = subCount;
	}

	private long timestamp;
	private int subCount;
	/**
	 * value has no getter or setter here; it is set only by the Parcel constructor and appears in
	 * toString and in the parcel.
	 */
	private double value;
	private int count;
	private int type;

	public BatteryIssueEntity() {
		super();
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return this.description + " " + name + " " + type + " " + priority + " " + value + " " + count + " " + timestamp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor exactly;
		// enabled travels as one byte, 1 or 0.
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeInt(this.priority);
		dest.writeByte((byte) (this.enabled ? 1 : 0));
		dest.writeInt(this.type);
		dest.writeLong(this.timestamp);
		dest.writeDouble(this.value);
		dest.writeInt(this.count);
		dest.writeInt(this.subCount);
	}

	public BatteryIssueEntity(Parcel in) {
		this.name = in.readString();
		this.description = in.readString();
		this.priority = in.readInt();
		// Any nonzero byte reads back as true.
		this.enabled = in.readByte() != 0;
		this.type = in.readInt();
		this.timestamp = in.readLong();
		this.value = in.readDouble();
		this.count = in.readInt();
		this.subCount = in.readInt();
	}

	public static final Parcelable.Creator<BatteryIssueEntity> CREATOR = new BatteryIssueEntityCreator();
}
