/*
 * Picks the UriSource implementation once, at class load, from whether the user.owner property is
 * enabled.
 */
package app.battery.usage;

import app.caution.MelvoTiaHandler;
import app.compat.DcFeatureConfig;
import settings.SettingsPolicy;

public abstract class FasUris {
   public static final UriSource provider;

   static {
      provider = DcFeatureConfig.isPropertyEnabled("user.owner") ? new SettingsPolicy(9) : new MelvoTiaHandler(9);
   }
}
