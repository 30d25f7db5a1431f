package lorvetra;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class LorvetraEventContract implements BaseColumns {
   /**
    * Event table URI under the lorvetra provider root.
    */
   public static final Uri eventUri = Uri.withAppendedPath(LorvetraUris.contentUri, "lorvetra_event");
}
