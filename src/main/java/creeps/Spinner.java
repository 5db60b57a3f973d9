package creeps;

import app.config.GameState;
import app.ui.Group;
import app.ui.TextureImage;
import platform.Platform;
import render.BlendMode;
import ui.layout.Widget;

public class Spinner extends Group {
	
	private final TextureImage image;

	public Spinner(Widget sprite) {
		
		image = new TextureImage(sprite);
		image.setPivot(0.5f, 0.5f);
		image.setMode(BlendMode.Add);
		
		add(image);
		setSpriteScale(1.f);		
	}
	
	private float getSpeedFactor() {
		
		return (GameState.session != null) ? GameState.session.getBaseScale() : Platform.graphics.getDeltaTime();
	}
	
	public void setSpriteScale(float scale) {
		
		setScaleX(scale);		
		// Y is always half of X, so scale 1 gives 1 by 0.5.
		setScaleY(scale*0.5f);
	}
	
	public void setFrame(int index) {
		
		image.setColor(index);
	}
	
	public void spin() {
		
		// Each call adds 33 degrees times the session base scale, or times the frame time
		// when no session exists.
		image.setRotation( image.getRotation()+33.f*getSpeedFactor() );
	}
	
}
