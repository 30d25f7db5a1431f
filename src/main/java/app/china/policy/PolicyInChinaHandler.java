/*
 * Turns a Handler message into a policy-dialog launch: a message whose what is 0 calls
 * launchPolicyDialog and reports handled, and any other what returns false so the message is left
 * unhandled.
 */
package app.china.policy;

import android.os.Handler;
import android.os.Message;

import com.samsung.android.sm.battery.service.PolicyInChinaService;

/**
 * Handler callback that turns message 0 into a PolicyInChinaService.launchPolicyDialog call.
 */
public final class PolicyInChinaHandler implements Handler.Callback {
    public final PolicyInChinaService service;

    public PolicyInChinaHandler(PolicyInChinaService policyInChinaService) {
        this.service = policyInChinaService;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean z = PolicyInChinaService.dialogLaunched;
        PolicyInChinaService policyInChinaService = this.service;
        policyInChinaService.getClass();
        if (message.what != 0) {
            return false;
        }
        // An arg1 of 1 becomes true; 0 or any other value becomes false.
        policyInChinaService.launchPolicyDialog(message.arg1 == 1);
        return true;
    }
}
