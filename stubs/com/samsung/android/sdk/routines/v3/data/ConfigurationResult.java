// Stand-in for the routines SDK's result of a configuration screen: the chosen parameter values go
// back to the caller as the activity result.
package com.samsung.android.sdk.routines.v3.data;

import android.app.Activity;
import android.content.Intent;

import com.samsung.android.sdk.routines.v3.internal.ExtraKey;

public final class ConfigurationResult {
    private final ParameterValues parameterValues;

    private ConfigurationResult(ParameterValues values) { this.parameterValues = values; }

    public ParameterValues getParameterValues() { return parameterValues; }

    public void sendActivityResult(Activity activity) {
        Intent data = new Intent();
        if (parameterValues != null) {
            data.putExtra(ExtraKey.PARAMETER_VALUES.getValue(), parameterValues.toJsonString());
        }
        activity.setResult(Activity.RESULT_OK, data);
    }

    public static final class Builder {
        private ParameterValues parameterValues;

        public Builder setParameterValues(ParameterValues values) {
            this.parameterValues = values;
            return this;
        }

        public ConfigurationResult build() { return new ConfigurationResult(parameterValues); }
    }
}
