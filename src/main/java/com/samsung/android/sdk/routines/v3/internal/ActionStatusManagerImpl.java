/*
 * Reads the action status rows stored for one user token in the routines content provider and
 * turns each row into an ActionStatus. queryAllActionStatus builds the content URI from the token
 * and walks the cursor. For each row it decodes the intent_param string into ParameterValues,
 * storing v2-style keys when that decoding gives no entries.
 */
package com.samsung.android.sdk.routines.v3.internal;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.sdk.routines.v3.data.ActionStatus;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.interfaces.ActionStatusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class queries action statuses from the Routine ContentProvider
 */
public class ActionStatusManagerImpl implements ActionStatusManager {

    @Override
    public List<ActionStatus> queryAllActionStatus(Context context, String userToken) {
        String userTokenId = userToken;
        List<ActionStatus> actionList = new ArrayList<>();

        // v3.0
        Uri uri = Uri.parse("content://com.samsung.android.app.routines.routineinfoprovider" +
                "/action_status/" + userTokenId);
        // Try-with-resources closes the cursor on every exit; a null cursor leaves the returned
        // list empty.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null) {
                // Column indices are looked up once, before the loop, rather than on every row.
                int instanceIdIndex = cursor.getColumnIndex("instance_id");
                int enabledIndex = cursor.getColumnIndex("enabled");
                int intentParamIndex = cursor.getColumnIndex("intent_param");
                while (cursor.moveToNext()) {
                    String paramStr = cursor.getString(intentParamIndex);
                    ParameterValues parameterValues;
                    // A null parameter does not skip the row; it still yields an ActionStatus,
                    // with empty values.
                    if (paramStr == null) {
                        Log.e("ActionStatusManagerImpl","queryAllActionStatus(parameter is null) - tag : " + userTokenId);
                        parameterValues = ParameterValues.newInstance();
                    } else {
                        parameterValues = ParameterValues.fromJsonString(paramStr);

                        // v2.0 api
                        if (parameterValues.isEmpty()) {
                            parameterValues.put("v2IsNegative",
                                    Float.valueOf(cursor.getInt(cursor.getColumnIndex("is_negative")))
                            );
                            parameterValues.put("v2IntentParam", paramStr);
                        }
                    }
                    // Enabled is true only when the column holds exactly 1; any other value, such
                    // as 2, reads as disabled.
                    actionList.add(ActionStatus.newInstance(
                            cursor.getLong(instanceIdIndex),
                            cursor.getInt(enabledIndex) == 1,
                            userTokenId,
                            parameterValues));
                }
            }
        }
        return actionList;
    }
}
