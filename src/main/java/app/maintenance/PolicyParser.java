package app.maintenance;

import android.content.Context;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.storage.ItemList;
import app.storage.Label;
import device.scpm.ScpmDeviceChecker;
import policy.PolicyData;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a JSON policy payload into PolicyData entries and keeps only those whose every target
 * passes ScpmDeviceChecker on this device.
 */
public final class PolicyParser {
    public final Context context;

    public PolicyParser(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty list when master_switch is false or absent, or when any part of the payload
     * fails to parse. One malformed policy therefore discards all of them.
     */
    public final ArrayList parse(String data) {
        // This is the result list. Entries are added only after the master switch and per-target
        // checks pass.
        ArrayList arrayList = new ArrayList(1);
        SemLog.d("ScpmDeleteFileSettingsParser", "parseDataFromJson");
        ArrayList arrayList2 = null;
        boolean z = false;
        try {
            JSONObject jSONObject = new JSONObject(data);
            // The switch is read before the policy list. If a later entry throws, the catch clears
            // it again, so partial results never leak out.
            z = jSONObject.getBoolean("master_switch");
            ArrayList arrayList3 = new ArrayList();
            JSONArray jSONArray = jSONObject.getJSONArray("policy_list");
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                PolicyData policyData = new PolicyData();
                // Defaults are overwritten at once by the getters below. A missing key throws and
                // ends the whole parse instead of leaving these values.
                policyData.version = 0;
                policyData.filePath = "";
                policyData.fileSize = 0L;
                JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                policyData.version = jSONObject2.getInt("policy_version");
                policyData.filePath = jSONObject2.getString("file_path");
                policyData.fileSize = jSONObject2.getLong("file_size");
                ArrayList arrayList4 = new ArrayList();
                JSONArray jSONArray2 = jSONObject2.getJSONArray("target_list");
                int i3 = 0;
                while (i3 < jSONArray2.length()) {
                    ItemList itemList = new ItemList();
                    itemList.title = "";
                    JSONObject jSONObject3 = jSONArray2.getJSONObject(i3);
                    itemList.title = jSONObject3.getString("target_type");
                    StringBuilder sb = new StringBuilder();
                    sb.append("targetType:");
                    if (itemList.title == null) {
                        itemList.title = "";
                    }
                    sb.append(itemList.title);
                    SemLog.d("ScpmDeleteFileSettingsParser", sb.toString());
                    ArrayList arrayList5 = new ArrayList();
                    JSONArray jSONArray3 = jSONObject3.getJSONArray("target_detail_list");
                    int i4 = 0;
                    while (i4 < jSONArray3.length()) {
                        Label label = new Label();
                        label.name = "";
                        label.value = "";
                        JSONObject jSONObject4 = jSONArray3.getJSONObject(i4);
                        label.name = jSONObject4.getString("target_name");
                        label.value = jSONObject4.getString("target_version");
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("detailData:");
                        sb2.append(label.getName());
                        sb2.append(", ");
                        String str2 = label.value;
                        if (str2 == null) {
                            str2 = "";
                        }
                        sb2.append(str2);
                        SemLog.d("ScpmDeleteFileSettingsParser", sb2.toString());
                        arrayList5.add(label);
                        i4++;
                    }
                    itemList.entries = arrayList5;
                    arrayList4.add(itemList);
                    i3++;
                }
                policyData.targets = arrayList4;
                arrayList3.add(policyData);
            }
            arrayList2 = arrayList3;
        } catch (Exception e) {
            Log.e("ScpmDeleteFileSettingsParser", "parseDataFromJson error", e);
            // Forcing false here is what makes a parse error behave exactly like a disabled master
            // switch.
            z = false;
        }
        if (!z) {
            Log.i("ScpmDeleteFileSettingsParser", "isMasterSwitch false");
            return arrayList;
        }
        if (arrayList2 == null) {
            arrayList2 = new ArrayList();
        }
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            PolicyData policyData2 = (PolicyData) it.next();
            if (policyData2.targets == null) {
                policyData2.targets = new ArrayList();
            }
            Iterator it2 = policyData2.targets.iterator();
            // A policy survives only if every target is supported. The first unsupported target
            // stops checking the rest.
            boolean z2 = true;
            while (it2.hasNext()) {
                ItemList itemList2 = (ItemList) it2.next();
                ScpmDeviceChecker scpmDeviceChecker = new ScpmDeviceChecker(this.context, itemList2);
                if (!scpmDeviceChecker.isSupported()) {
                    SemLog.i("ScpmDeleteFileSettingsParser", "isTarget false");
                    z2 = false;
                    break;
                }
            }
            if (z2) {
                if (policyData2.targets == null) {
                    policyData2.targets = new ArrayList();
                }
                // A policy with no targets passes the loop above vacuously but is rejected here
                // and logged as a parse failure.
                if (!policyData2.targets.isEmpty()) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("parsing success, ");
                    sb4.append(policyData2.version);
                    sb4.append(", ");
                    sb4.append(policyData2.getKey());
                    SemLog.i("ScpmDeleteFileSettingsParser", sb4.toString());
                    boolean z3 = true;
                    // Duplicate keys keep the first policy seen. Later policies with the same
                    // getKey() are dropped without a failure log.
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        if (((PolicyData) it3.next()).getKey().equals(policyData2.getKey())) {
                            z3 = false;
                        }
                    }
                    if (z3) {
                        arrayList.add(policyData2);
                    }
                    // Skips the failure log below, which only rejected policies should reach.
                    continue;
                }
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append("parsing fail, result:");
            sb3.append(z2);
            sb3.append(", list empty:");
            if (policyData2.targets == null) {
                policyData2.targets = new ArrayList();
            }
            sb3.append(policyData2.targets.isEmpty());
            SemLog.i("ScpmDeleteFileSettingsParser", sb3.toString());
        }
        return arrayList;
    }
}
