/*
 * Holds the root content Uri of the lorvetra provider, which LorvetraEventContract extends.
 */
package lorvetra;

import android.net.Uri;

public abstract class LorvetraUris {
   public static final Uri contentUri = Uri.parse("content://com.samsung.android.rubin.context.lorvetra");
}
