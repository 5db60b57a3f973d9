/*
 * Maps paths to absolute libGDX file handles, prefixed by the storageRoot system property when it
 * is set.
 */
package game.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class ResourceLocator {
   private final String storageRoot = System.getProperty("storageRoot");

   public FileHandle resolve(String relativePath) {
      if (this.storageRoot != null) {
         // Plain concatenation adds no separator, so the root needs its own trailing one.
         return Gdx.files.absolute(this.storageRoot + relativePath);
      } else {
         return Gdx.files.absolute(relativePath);
      }
   }
}
