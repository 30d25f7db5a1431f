package events;

import com.samsung.android.util.SemLog;

import model.StubProductInfo;

import welratia.stubupdate.UpdateCheckViewModel;

/**
 * Receives the store's answer for each package of the update check (kind 19, owned by the update check view model):
 * the answer is kept under its package, and the model's result flags are marked: 8 for an update, 4 for the latest
 * version, 2 for a package the store does not offer, 1 for an error.
 */
public final class DialogEventHandler {
    public final int kind;
    public final UpdateCheckViewModel owner;

    public DialogEventHandler(int kind, UpdateCheckViewModel owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public void onStubResult(StubProductInfo result) {
        SemLog.d("DC.AboutPageViewModel", "stub result : " + result.packageName + ", resultCode : " + result.resultCode);
        this.owner.stubDataMap.put(result.packageName, result);
        String code = result.resultCode;
        if ("2".equals(code)) {
            this.owner.resultFlags |= 8;
        } else if ("1".equals(code)) {
            this.owner.resultFlags |= 4;
        } else if ("0".equals(code)) {
            this.owner.resultFlags |= 2;
        } else {
            this.owner.resultFlags |= 1;
        }
    }
}
