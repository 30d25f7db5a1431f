// Stand-in for the policy-manager client SDK's policy result (short package la): a result (a), result code (b),
// message (c) and token (d), with the filter id and the policy file the provider gave.
package la;

import android.os.ParcelFileDescriptor;

import com.google.android.material.textfield.l_2;

public class ScpmPolicy extends l_2 {
    public final String filterId;
    public final ParcelFileDescriptor fileDescriptor;

    public ScpmPolicy(String message, int result, String token, int resultCode, String filterId,
            ParcelFileDescriptor fileDescriptor) {
        super(message, result, token, resultCode);
        this.filterId = filterId;
        this.fileDescriptor = fileDescriptor;
    }
}
