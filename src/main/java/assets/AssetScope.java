/*
 * Selects the game or root asset manager in AssetGateway calls.
 */
package assets;

public enum AssetScope {

    Root, Game;

}
