package ak;

import android.app.WallpaperManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public final class WidgetViewUtil {

   // theme 0: dark font if the system asks for it or the value is at least 50;
   // theme 1: dark font only if the system asks for it and the value is below 50;
   // any other theme: dark font
   public static boolean shouldUseDarkFont(Context context,int theme_type,int thresh_percent){
        int darktheme=0;
        boolean i=false;
        WallpaperManager wallpaper = null;

        // Any exception from the wallpaper lookup is logged and treated as unsupported, so the
        // method always returns.
        try {
            wallpaper=WallpaperManager.getInstance(context);
            i = wallpaper.isWallpaperSupported();
        }catch(Exception e){
           Log.e("SmWidgetViewUtil","WallpaperManager is not supported:",e);
           i=false;
        }
        if(!i){
            // This reads the setting for user 0, and any positive value means dark.
            darktheme= Settings.System.getIntForUser(context.getContentResolver(), "need_dark_font",0,0);
            darktheme = darktheme > 0 ? 1 : 0;
        } else {
            // Only exactly 1 means dark here.
            darktheme = Settings.System.getInt(context.getContentResolver(),"need_dark_font",0);
            darktheme = darktheme == 1 ? 1 : 0;
        }

        boolean ret=true;
        if(theme_type==0){
            ret=(darktheme != 0)||(thresh_percent >= 50);
        } else if(theme_type==1){
            // Example: theme 1, flag set, value 70 returns false.
            ret=(darktheme != 0)&&(thresh_percent < 50);
        }
        return ret;
    }

}
