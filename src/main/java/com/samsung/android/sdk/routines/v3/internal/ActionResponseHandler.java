/*
 * Receives a handler's answer through setResponse and passes it into a ResumeCallback through a
 * resume method picked by kind. Kinds 0 to 4 go to ActionDispatcher and the rest go to
 * ConditionDispatcher. Each branch casts the response to the type its resume method takes, so the
 * kind chosen at construction must match what the handler will deliver.
 */
package com.samsung.android.sdk.routines.v3.internal;

import android.os.ParcelFileDescriptor;

import com.samsung.android.sdk.routines.v3.data.ActionValidity;
import com.samsung.android.sdk.routines.v3.data.ConditionValidity;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.data.SatisfactionStatus;
import com.samsung.android.sdk.routines.v3.data.parameter.representation.ParameterRepresentation;
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback;

public final class ActionResponseHandler implements ResponseCallback {

    /**
     * Branches: 0 representation, 1 action validity, 2 file descriptor, 3 string (action), 4
     * parameter values, 5 string (condition), 6 condition validity. Any other value treats the
     * response as a SatisfactionStatus.
     */
    public final int kind;

    public final ResumeCallback callback;

    public ActionResponseHandler(ResumeCallback resumeCallback, int kind) {
        this.kind = kind;
        this.callback = resumeCallback;
    }

    @Override
    public final void setResponse(Object response) {
        // A response whose type does not fit the kind throws ClassCastException here. A null
        // response passes any cast and reaches the resume method as null.
        switch (this.kind) {
            case 0:
                ActionDispatcher.resumeWithRepresentation(this.callback, (ParameterRepresentation) response);
                break;
            case 1:
                ActionDispatcher.resumeWithValidity(this.callback, (ActionValidity) response);
                break;
            case 2:
                ActionDispatcher.resumeWithFileDescriptor(this.callback, (ParcelFileDescriptor) response);
                break;
            case 3:
                ActionDispatcher.resumeWithString(this.callback, (String) response);
                break;
            case 4:
                ActionDispatcher.resumeWithParameterValues(this.callback, (ParameterValues) response);
                break;
            case 5:
                ConditionDispatcher.resumeWithString(this.callback, (String) response);
                break;
            case 6:
                ConditionDispatcher.resumeWithValidity(this.callback, (ConditionValidity) response);
                break;
            default:
                ConditionDispatcher.resumeWithSatisfactionStatus(this.callback, (SatisfactionStatus) response);
                break;
        }
    }
}
