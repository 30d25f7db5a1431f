/*
 * Builds a test dialog of power share shutdown reasons. onCreate fills a TestPowerListAdapter with
 * one item per reason, choosing phone or tablet wording where the strings differ, and shows the
 * list with OK and Cancel buttons handled by PririDexTxOffClickListener. The listView and adapter
 * fields stay set after onCreate. onDestroy dismisses the dialog.
 */
package com.samsung.android.sm.dev;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;

import app.scroll.AnchoredDialogActivity;

import java.util.ArrayList;

import app.compat.DcFeatureConfig;

import dalrerio.WirelessTxStatus;

import app.testmenu.PririDexTxOffClickListener;
import app.testmenu.TestPowerListAdapter;
import app.testmenu.PririDexItem;

/**
 * Test screen that lists a fixed set of power share shutdown reasons in a dialog. Each reason
 * pairs a title and a message with a WirelessTxStatus error code.
 */
public class TestPririDexListActivity extends AnchoredDialogActivity {
    public static final int DEFAULT_STATE = 0;
    public AlertDialog dialog;
    public ListView listView;
    public TestPowerListAdapter adapter;
    public TestPririDexListActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        if (dialog != null) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Reuses the anomaly-list layout, so the list view is found under R.id.anomalyList.
        View view = getLayoutInflater().inflate(R.layout.activity_test_anomaly_list, null);
        builder.setView(view);
        builder.setTitle(R.string.power_share_title);
        // OK and Cancel share one listener class that is given this activity; the int argument, 0
        // or 1, tells the two buttons apart.
        builder.setPositiveButton(R.string.ok, new PririDexTxOffClickListener(this, 0));
        builder.setNegativeButton(R.string.cancel, new PririDexTxOffClickListener(this, 1));

        listView = view.findViewById(R.id.anomalyList);
        Context context = activity;
        TestPowerListAdapter listAdapter = new TestPowerListAdapter();
        // The adapter is built with no arguments and needs its inflater field to create rows. The
        // field is filled here from the layout inflater system service, before setAdapter runs.
        listAdapter.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        adapter = listAdapter;

        // Items are added in the order the rows appear in the dialog.
        ArrayList<PririDexItem> items = new ArrayList<>();
        items.clear();
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_low_battery_title),
                activity.getResources().getString(R.string.power_share_off_msg_low_battery),
                WirelessTxStatus.ERROR_TX_SOC_DRAIN));
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_tx_cable_title),
                activity.getResources().getString(R.string.power_share_off_msg_tx_cable),
                WirelessTxStatus.ERROR_TX_CABLE));
        // The temperature reasons choose tablet or phone wording from the screen.res.tablet
        // feature property. The title and the message each read the property, so both follow the
        // same device type.
        items.add(new PririDexItem(
                activity.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                        ? R.string.power_share_off_msg_tx_high_temp_title_tablet
                        : R.string.power_share_off_msg_tx_high_temp_title_phone),
                activity.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                        ? R.string.power_share_off_msg_tx_high_temp_tablet
                        : R.string.power_share_off_msg_tx_high_temp_phone),
                WirelessTxStatus.ERROR_TX_HIGH_TEMP));
        items.add(new PririDexItem(
                activity.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                        ? R.string.power_share_off_msg_tx_low_temp_title_tablet
                        : R.string.power_share_off_msg_tx_low_temp_title_phone),
                activity.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                        ? R.string.power_share_off_msg_tx_low_temp_tablet
                        : R.string.power_share_off_msg_tx_low_temp_phone),
                WirelessTxStatus.ERROR_TX_LOW_TEMP));
        // For this reason only the message depends on device type; the title is the same on phones
        // and tablets.
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_rx_unsafe_temp_title),
                DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                        ? activity.getResources().getString(R.string.power_share_off_msg_rx_unsafe_temp_tablet)
                        : activity.getResources().getString(R.string.power_share_off_msg_rx_unsafe_temp_phone),
                WirelessTxStatus.ERROR_RX_UNSAFE_TEMP));
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_tx_fod_title),
                activity.getResources().getString(R.string.power_share_off_msg_tx_fod),
                WirelessTxStatus.ERROR_TX_FOD));
        // The remaining reasons use fixed strings that do not vary by device type.
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_rx_chg_switch_title),
                activity.getResources().getString(R.string.power_share_off_msg_rx_chg_switch),
                WirelessTxStatus.ERROR_RX_CHG_SWITCH));
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_rx_cs100_title),
                activity.getResources().getString(R.string.power_share_off_msg_rx_cs100),
                WirelessTxStatus.ERROR_RX_CS100));
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_tx_camera_open_title),
                activity.getResources().getString(R.string.power_share_off_msg_tx_camera_open),
                WirelessTxStatus.ERROR_TX_CAMERA_ON));
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_tx_etc_title),
                activity.getResources().getString(R.string.power_share_off_msg_tx_etc),
                WirelessTxStatus.ERROR_TX_ETC));
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_tx_ocp_title),
                activity.getResources().getString(R.string.power_share_off_msg_tx_ocp),
                WirelessTxStatus.ERROR_TX_OCP));
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_tx_misalign_title),
                activity.getResources().getString(R.string.power_share_off_msg_tx_misalign),
                WirelessTxStatus.ERROR_TX_MIS_ALIGN));
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_off_msg_rx_chg_switch_title),
                activity.getResources().getString(R.string.power_share_off_msg_tx_5v_ta),
                WirelessTxStatus.ERROR_TX_5V_TA));
        // The last row covers the no-device error and uses the time-out strings.
        items.add(new PririDexItem(
                activity.getResources().getString(R.string.power_share_time_out_title),
                activity.getResources().getString(R.string.power_share_time_out),
                WirelessTxStatus.ERROR_NO_DEVICE));
        // Items are assigned before setAdapter, so the list shows all rows from its first layout.
        listAdapter.items = items;
        listView.setAdapter(adapter);

        dialog = builder.create();
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the field after dismissing leaves no reference to the dialog once the activity
        // is destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
