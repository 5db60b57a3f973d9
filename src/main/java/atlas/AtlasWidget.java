/*
 * Adds no members to Widget; AtlasTexture implements it.
 */
package atlas;

import ui.layout.Widget;

public interface AtlasWidget extends Widget {

}
