/*
 * Extends the base SCPM result with a file descriptor. fromBundle lets the base class parse the
 * status fields from the Bundle and attaches the given descriptor. fromException builds the same
 * result 2 and code 90000000 that ScpmClient.register returns on failure, with no descriptor.
 */
package app.brimevia;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

/**
 * An SCPM result that also carries the opened file descriptor, which may be null.
 */
public final class ScpmResult extends app.util4.ScpmResult {
    public final ParcelFileDescriptor descriptor;

    public ScpmResult(int result, int rcode, String rmsg, ParcelFileDescriptor descriptor) {
        super(result, rcode, rmsg);
        this.descriptor = descriptor;
    }

    public static ScpmResult fromBundle(Bundle bundle, ParcelFileDescriptor descriptor) {
        app.util4.ScpmResult base = app.util4.ScpmResult.fromBundle(bundle);
        if (bundle != null) {
            String string = bundle.getString("filterId", null);
        }
        return new ScpmResult(base.result, base.rcode, base.rmsg, descriptor);
    }

    public static ScpmResult fromException(Exception e) {
        return new ScpmResult(2, 90000000, "There is an exception, please check  { " + e.getMessage() + "}", null);
    }
}
