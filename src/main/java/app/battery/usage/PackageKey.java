/*
 * Map key pairing a package name with a uid. Keys are equal only when both names are non-null and
 * equal and the uids match, and the hash is the uid plus the name's hash.
 */
package app.battery.usage;

public final class PackageKey {
   public final String packageName;
   public final int uid;

   public PackageKey(String name, int uid) {
      super();
      this.packageName = name;
      this.uid = uid;
   }

   @Override
   public final boolean equals(Object object) {
      return object instanceof PackageKey ? this.packageName != null && this.packageName.equals(PackageKey.class.cast(object).packageName) && this.uid == PackageKey.class.cast(object).uid : false;
   }

   @Override
   public final int hashCode() {
      int uid = this.uid;
      if(this.packageName == null) {
         return uid;
      }

      return uid + this.packageName.hashCode();
   }
}
