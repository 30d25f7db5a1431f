/*
 * Builds PushVo objects from JSON text or a string map. create(String) hands the text to a
 * PushVoSupplier under FaultBarrier, with the shared DEFAULT_PUSH_VO (category "none") as the
 * fallback argument. parseVo parses the envelope and, when dataValue is non-empty, parses that
 * nested JSON into data.
 */
package com.samsung.scsp.common;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import json.JsonConverter;
import json.PushData;

public class PushVoFactory {
    private static final PushVo DEFAULT_PUSH_VO;

    static {
        PushVo pushVo = new PushVo();
        DEFAULT_PUSH_VO = pushVo;
        pushVo.category = "none";
    }

    public static PushData parseData(PushVo pushVo) {
        return (PushData) new JsonConverter().fromJson(pushVo.dataValue, PushData.class);
    }

    public static PushVo parseVo(String str) {
        PushVo pushVo = (PushVo) new JsonConverter().fromJson(str, PushVo.class);
        if (!StringUtil.isEmpty(pushVo.dataValue)) {
            // The nested parse is passed to FaultBarrier with null as its fallback argument, and
            // parseVo returns the envelope in either case.
            pushVo.data = (PushData) FaultBarrier.get(new PushDataSupplier(pushVo), null).obj;
        }
        return pushVo;
    }

    public static PushVo create(String str) {
        return (PushVo) FaultBarrier.get(new PushVoSupplier(str, 0), DEFAULT_PUSH_VO).obj;
    }

    public static PushVo create(Map<String, String> map) {
        // The map is copied into a HashMap, serialized to JSON, and then parsed back through
        // create(String).
        return create(new JsonConverter().toJson(new HashMap(map)));
    }
}
