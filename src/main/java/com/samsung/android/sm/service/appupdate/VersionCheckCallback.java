package com.samsung.android.sm.service.appupdate;

import com.samsung.android.util.SemLog;

/**
 * Keeps each package's answer in the service's stub data and marks the service's result: 8 for an update, 4 for
 * the latest version, 2 for a package the store does not offer, 1 for an error.
 */
class VersionCheckCallback implements VersionCheckTask.VersionCheckListener {
    private final StubVersionCheckService service;

    VersionCheckCallback(StubVersionCheckService service) {
        this.service = service;
    }

    @Override
    public void onVersionChecked(int requestType, StubData data, int index) {
        if (data == null) {
            this.service.addResultFlag(1);
            return;
        }
        SemLog.d("DMT-VerCheckService", "version checked : " + data.getPackageName() + ", status : " + data.getStatus());
        StubVersionCheckService.stubDataMap.put(data.getPackageName(), data);
        if (StubVersionCheckService.isStatusTwo(data)) {
            this.service.addResultFlag(8);
        } else if (StubVersionCheckService.isStatusOne(data)) {
            this.service.addResultFlag(4);
        } else if (StubVersionCheckService.isStatusNone(data)) {
            this.service.addResultFlag(2);
        } else {
            this.service.addResultFlag(1);
        }
    }
}
