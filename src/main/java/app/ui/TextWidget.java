/*
 * Abstract base for widgets that show text: it holds the text, color, alignment, measured size,
 * padding and wrap flag. setAlignment, setColor and setText return early when the value is
 * unchanged, and otherwise call invalidateLayout, which subclasses implement. Subclasses also
 * supply glyph lookup, hit testing, line height and character filtering.
 */
package app.ui;

import com.badlogic.gdx.math.Vector2;
import text.Alignment;
import color.ColorUtils;
import java.util.Objects;

public abstract class TextWidget extends Group{
    protected Alignment alignment = Alignment.LEFT;
    protected int color = ColorUtils.white;
    protected String text;
    /**
     * Not computed here; set from outside through setTextWidth and setTextHeight.
     */
    protected float textWidth;
    protected float textHeight;
    protected float padding;
    protected boolean wrapped;

    /** set the horizontal text alignment */
    public void setAlignment(Alignment alignment) {
        if (alignment == this.alignment) return;
        this.alignment = alignment;
        invalidateLayout();
    }

    /** set the text color */
    public void setColor(int color) {
        // Colors are packed ints, so == compares the whole value.
        if (color == this.color) return;
        this.color = color;
        invalidateLayout();
    }

    /** sets the text to be shown */
    public void setText(String text) {
        // Objects.equals treats two nulls as equal, so setting null twice calls invalidateLayout
        // at most once.
        if (Objects.equals(text, this.text)) return;
        this.text = text;
        invalidateLayout();
    }

    public abstract int indexAt(float x, float y);

    public int getColor() {
        return color;
    }

    public abstract float getLineHeight();

    public float getTextHeight(){
        return textHeight;
    }

    public float getTextWidth(){
        return textWidth;
    }

    public abstract boolean acceptsChar(char c);

    protected abstract void invalidateLayout();

    public abstract Vector2 getGlyph(int index);

    /**
     * This setter and the text width, padding and wrapping setters store values without calling
     * invalidateLayout.
     */
    public void setTextHeight(float textHeight){
        this.textHeight = textHeight;
    }

    public void setTextWidth(float textWidth){
        this.textWidth = textWidth;
    }

    public void setPadding(float padding){
        this.padding = padding;
    }

    public void setWrapped(boolean wrapped){
        this.wrapped = wrapped;
    }

    public String getText(){
        return text;
    }
}
