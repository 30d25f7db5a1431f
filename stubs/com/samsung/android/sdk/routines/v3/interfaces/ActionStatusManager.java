// Stand-in for the routines SDK's query of the app's action instances.
package com.samsung.android.sdk.routines.v3.interfaces;

import android.content.Context;

import com.samsung.android.sdk.routines.v3.data.ActionStatus;

import java.util.List;

public interface ActionStatusManager {
    List<ActionStatus> queryAllActionStatus(Context context, String userToken);
}
