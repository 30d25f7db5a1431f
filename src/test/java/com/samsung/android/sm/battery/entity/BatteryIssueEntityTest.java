package com.samsung.android.sm.battery.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryIssueEntityTest {

    /** An issue sent through a parcel, as in an intent extra, keeps what the anomaly detection recorded. */
    @Test
    public void anIssueKeepsItsAnomalyAcrossAParcel() {
        BatteryIssueEntity issue = new BatteryIssueEntity();
        issue.setPackageName("com.example.drain");
        issue.setAnomalyType(4);
        issue.setReasonCode(3);
        issue.setRestrictionType(1);
        issue.setDetail("wakelock");
        Parcel parcel = Parcel.obtain();
        issue.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        BatteryIssueEntity received = BatteryIssueEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("com.example.drain", received.getPackageName());
        assertEquals(4, received.getAnomalyType());
        assertEquals(3, received.getReasonCode());
        assertEquals(1, received.getRestrictionType());
        assertEquals("wakelock", received.detail);
    }
}
