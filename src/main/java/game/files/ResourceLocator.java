package game.files;

import a.h_2;

public class ResourceLocator {
   /**
    * Read once per instance and prepended with no separator added, so "/data/" plus "maps/a" gives
    * "/data/maps/a".
    */
   private final String storageRoot = System.getProperty("storageRoot");

   public h.a_2 resolve(String relativePath) {
      if (this.storageRoot != null) {
         return h_2.e.d(this.storageRoot + relativePath);
      } else {
         return h_2.e.d(relativePath);
      }
   }
}
