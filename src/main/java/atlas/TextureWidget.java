/*
 * Presents one whole Texture as a Widget whose clip is null and whose region is the full region.
 * hitTest reads a coarse mask built once from the texture's pixels. The mask is the texture shrunk
 * so that each mask cell covers 8x8 source pixels, and a cell's bit comes from the low byte of its
 * scaled pixel. The texture also serves as the owner that WidgetUtils compares in sharesOwnerWith.
 */
package atlas;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import ui.layout.Clip;
import ui.layout.TextureRegion;
import ui.layout.Widget;
import ui.layout.WidgetUtils;

import java.util.BitSet;

public class TextureWidget implements Widget {
	private final Texture pixmap;
	/**
	 * Null until the first hitTest, then reused for the life of the widget.
	 */
	private BitSet mask;

	public TextureWidget(Texture pixmap) {
		this.pixmap = pixmap;
		// This changes the filter on the Texture itself, which also affects any other user of the
		// same object.
		pixmap.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}


	// One bit per 8x8 cell, set where the scaled-down pixel's low byte is under 10
	private BitSet buildMask() {
		if (mask != null) return mask;
		// Integer division drops partial cells: a 20x20 texture gives a 2x2 mask, leaving its last
		// 4 pixel rows and columns uncovered.
		var maskWidth = getWidth() / 8;
		var maskHeight = getHeight() / 8;
		mask = new BitSet(maskWidth * maskHeight);
		if (!pixmap.getTextureData().isPrepared()) {
			pixmap.getTextureData().prepare();
		}
		// The consumed pixmap is disposed once the scaled copy is drawn, and the scaled copy is
		// disposed after the loop.
		var pixmapData = pixmap.getTextureData().consumePixmap();
		Pixmap scaledData = new Pixmap(maskWidth, maskHeight, pixmapData.getFormat());
		// With blending off, drawPixmap writes the scaled source pixels directly instead of mixing
		// them with the blank target.
		scaledData.setBlending(Pixmap.Blending.None);
		// The whole source is drawn into maskWidth by maskHeight pixels, so each destination pixel
		// stands for one 8x8 cell; bits are laid out row by row.
		scaledData.drawPixmap(pixmapData, 0, 0, pixmapData.getWidth(), pixmapData.getHeight(), 0, 0, maskWidth, maskHeight);
		pixmapData.dispose();
		int index = 0;
		for (int y = 0; y < maskHeight; y++) {
			for (int x = 0; x < maskWidth; x++) {
				int alpha = scaledData.getPixel(x, y) & 0xFF;
				if (alpha < 10) mask.set(index);
				index++;
			}
		}
		scaledData.dispose();
		return mask;
	}

	@Override
	public boolean hitTest(float x, float y) {
		var mask = buildMask();
		var maskWidth = getWidth() / 8;
		var maskHeight = getHeight() / 8;
		// The cast truncates toward zero, so x from -7.9 to 0 still maps to column 0. Example: x
		// 17, y 9 on a 64-pixel-wide texture gives column 2, row 1, index 1*8+2 = 10.
		var maskX = (int)(x / 8);
		var maskY = (int)(y / 8);
		if (maskX >= 0 && maskX < maskWidth && maskY >= 0 && maskY < maskHeight) {
			var index = maskY * maskWidth + maskX;
			// BitSet.size() is the allocated bit capacity, rounded up to whole 64-bit words, so
			// indices inside the grid normally fall below it.
			if (index >= mask.size()) {
				return true;
			}
			return mask.get(index);
		} else {
			// Points outside the mask grid, including the uncovered edge strip, report true.
			return true;
		}
	}

	@Override
	public int getHeight() {
		return pixmap.getHeight();
	}

	@Override
	public int getWidth() {
		return pixmap.getWidth();
	}

	@Override
	public void refresh() {
		// Binds this texture on the GL context of the calling thread.
		pixmap.bind();
	}

	@Override
	public Clip getClip() {
		return null;
	}

	@Override
	public Object getOwner() {
		return pixmap;
	}

	@Override
	public boolean sharesOwnerWith(Widget other) {
		return WidgetUtils.sharesOwner(this, other);
	}

	@Override
	public TextureRegion getRegion() {
		return TextureRegion.FULL_REGION;
	}

}
