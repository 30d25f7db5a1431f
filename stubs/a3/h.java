// Stand-in for Glance's start-this-widget's-activity action (short name h): the parameters and activity options.
package a3;

import android.os.Bundle;

public final class h implements g_2 {
    public final f_2 parameters;
    public final Bundle options;

    public h(f_2 parameters, Bundle options) {
        this.parameters = parameters;
        this.options = options;
    }

    @Override
    public Bundle a() {
        return options;
    }

    @Override
    public f_2 getParameters() {
        return parameters;
    }
}
