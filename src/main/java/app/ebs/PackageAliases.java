/*
 * Static lookup table that maps one package name to another. It is filled once during class
 * initialisation.
 */
package app.ebs;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PackageAliases {
    public static final ConcurrentHashMap<String, String> PACKAGE_ALIASES;

    static {
        // A concurrent map lets several threads read the table, and change it, without outside
        // locking.
        ConcurrentHashMap<String, String> aliases = new ConcurrentHashMap<>();
        PACKAGE_ALIASES = aliases;
        aliases.put("com.samsung.android.spayfw", "com.samsung.android.spay");
        aliases.put("com.google.android.gms", "com.google.android.apps.walletnfcrel");
    }
}
