/*
 * TextureRegion describes a rectangle of a Texture, both as normalized u/v corners and as a pixel
 * width and height. UV setters derive the pixel size by rounding. Pixel setters convert to UV
 * through setUV and then overwrite the size with the exact pixel values. A texture must be set
 * before any setter or getter that reads its dimensions.
 */
package graphics;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {

	Texture texture;
	float u, v;
	float u2, v2;
	int regionWidth, regionHeight;

	/**
	 * Leaves the texture null, so setRegion or setSubRegion must run before anything that reads
	 * its dimensions.
	 */
	public TextureRegion() {
	}

	/**
	 * Swaps the edges without touching the pixel size, so getRegionX afterwards reports the
	 * flipped left edge.
	 */
	public void flip(boolean x, boolean y) {

		if (x) {
			float temp = u;
			u = u2;
			u2 = temp;
		}
		if (y) {
			float temp = v;
			v = v2;
			v2 = temp;
		}

	}

	/**
	 * The pixel size comes from the UV span: u 0.25 to 0.5 on a 256-wide texture gives 64.
	 */
	public void setUV(float u, float v, float u2, float v2) {

		int texWidth = texture.getWidth();
		int texHeight = texture.getHeight();

		float deltaW = Math.abs(u2 - u);
		regionWidth = Math.round(deltaW * texWidth);

		float deltaH = Math.abs(v2 - v);
		regionHeight = Math.round(deltaH * texHeight);

		// a 1x1 region is pulled in by a quarter texel on each side
		if (regionWidth == 1 && regionHeight == 1) {
			// On a 256-texel texture this moves each edge inward by about 0.001.
			float sub = 0.25f / texWidth;
			u += sub;
			u2 -= sub;
			sub = 0.25f / texHeight;
			v += sub;
			v2 -= sub;
		}

		this.u = u;
		this.v = v;
		this.u2 = u2;
		this.v2 = v2;

	}

	public void setPixelRegion(int x, int y, int width, int height) {

		float invTexWidth = 1.f / texture.getWidth();
		float invTexHeight = 1.f / texture.getHeight();
		setUV(x * invTexWidth, y * invTexHeight, (x + width) * invTexWidth,
				(y + height) * invTexHeight);

		// Replaces the rounded sizes from setUV with exact ones, which stay positive for negative
		// widths.
		this.regionWidth = Math.abs(width);
		this.regionHeight = Math.abs(height);
	}

	public void setRegion(TextureRegion region) {

		this.texture = region.texture;
		setUV(region.u, region.v, region.u2, region.v2);
	}

	/**
	 * The offsets are relative to the parent region's top-left pixel, which is recovered by
	 * rounding its u and v.
	 */
	public void setSubRegion(TextureRegion region, int x, int y, int width,
			int height) {

		this.texture = region.texture;

		int regionX = region.getRegionX();
		int regionY = region.getRegionY();

		setPixelRegion(regionX + x, regionY + y, width, height);
	}

	public TextureRegion(Texture texture) {

		if (texture == null) {
			throw new IllegalArgumentException("texture cannot be null.");
		}

		this.texture = texture;

		setPixelRegion(0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width,
			int height) {

		this.texture = texture;

		setPixelRegion(x, y, width, height);
	}

	public TextureRegion(TextureRegion region, int x, int y, int width,
			int height) {

		setSubRegion(region, x, y, width, height);
	}

	public int getRegionHeight() {

		return regionHeight;
	}

	public int getRegionWidth() {

		return regionWidth;
	}

	public int getRegionX() {

		return Math.round(u * texture.getWidth());
	}

	public int getRegionY() {

		return Math.round(v * texture.getHeight());
	}

	public Texture getTexture() {

		return texture;
	}

}
