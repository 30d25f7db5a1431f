// Stand-in for the cloud SDK's push message: its category, its data as text, and that data read.
package com.samsung.scsp.common;

import json.PushData;

public class PushVo {
    public String category;
    public String dataValue;
    public transient PushData data;

    public PushVo() {}
}
