/*
 * Implements an editable text field. A label supplied by a LabelHolder holds the text, a thin
 * blinking cursor image marks the insertion index, and a paste button appears near the cursor when
 * the clipboard has contents. A touch focuses the field and moves the cursor. Focus shows the
 * on-screen keyboard on Android or iOS and pans the UI root so the field stays clear of the
 * keyboard, and losing focus hides it again. Key events move the cursor, delete text, insert
 * characters, or dispatch onEnter and onCancel.
 */
package com.valdarix.scenegraph.ui;

import app.ui.Group;
import app.ui.TextWidget;
import app.ui.TextureImage;

import app.deck.Assets;

import color.ColorUtils;

import app.config.GameState;

import events.KeyEvent;
import events.TouchEvent;
import events.TouchPhase;

import ui.listeners.ClickListener;
import ui.listeners.ClickListeners;
import ui.listeners.InputListener;
import ui.listeners.StateListener;
import ui.listeners.TouchListener;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.Input;

import platform.App;
import platform.Platform;

import animation.FloatTween;

public class TextField extends InteractiveElement implements InputListener, TouchListener, StateListener {
    private static final Vector2 tmpVector = new Vector2();

    public final ClickListeners onEnter = new ClickListeners();
    public final ClickListeners onCancel = new ClickListeners();
    private final TextWidget label;
    private final TextureImage cursorImage;
    private final Button pasteButton;
    private float padding;
    private int maxLength;
    /**
     * An index between characters, kept by setCursor within 0 to the text length inclusive.
     */
    private int cursorIndex;
    private Input.OnscreenKeyboardType inputType = Input.OnscreenKeyboardType.Default;

    public TextField(LabelHolder labelHolder) {
        // Integer.MAX_VALUE leaves the length limited only by the label's character filter.
        setMaxLength(Integer.MAX_VALUE);
        label = labelHolder.getLabel();
        label.setText("");

        add(label);

        cursorImage = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        cursorImage.setColor(ColorUtils.white);
        cursorImage.setSize(3, label.getLineHeight());
        cursorImage.setSnapToGrid(true);
        cursorImage.setVisible(false);
        add(cursorImage);

        pasteButton = new Button(new TextButtonSkin());
        pasteButton.setText("Paste");
        pasteButton.setVisible(false);
        // Pasted text goes through insertChar one character at a time, so the filter and the
        // maximum length apply to each character; null clipboard contents insert nothing.
        pasteButton.onClick.add((ClickListener) element -> {
            final String text = Platform.app.getClipboard().getContents();
            if (text != null) {
                for (int i = 0; i < text.length(); ++i) {
                    insertChar(text.charAt(i));
                }
            }
            pasteButton.setVisible(false);
        });
        add(pasteButton);

        onTouch.add(this);
        onKey.add(this);
        labelHolder.layoutIn(this);
    }

    private void deleteBefore() {
        // Deleting in the middle moves the cursor left, so "abc" with the cursor at 2 becomes "ac"
        // at 1. At the end, setText clamps the cursor instead, so "abc" at 3 becomes "ab" at 2.
        if (cursorIndex > 0) {
            if (cursorIndex < getText().length()) {
                setText(
                        getText().substring(0, cursorIndex - 1) +
                                getText().substring(cursorIndex));

                moveCursorLeft();
            } else {
                setText(getText().substring(0, cursorIndex - 1));
            }
        }
    }

    private void deleteAfter() {
        if (cursorIndex < getText().length()) {
            setText(
                    getText().substring(0, cursorIndex) +
                            getText().substring(cursorIndex + 1));

            // Keeps the same index but goes through setCursor to reposition the cursor after the
            // text shrank and to restart its blink.
            setCursor(cursorIndex);
        }
    }

    private void setKeyboardVisible(boolean value) {
        // On Android the field becomes the game's state listener while the keyboard is shown, so
        // it hears keyboard visibility and height in onStateChange; the listener is cleared before
        // the keyboard is hidden.
        if (Platform.app.getType() == App.Type.Android) {
            if (value) {
                GameState.game.stateListener = this;
            } else {
                GameState.game.stateListener = null;
                resetPanY();
            }
            Platform.input.setOnscreenKeyboardVisible(value);
        } else if (Platform.app.getType() == App.Type.iOS) {
            Platform.input.setOnscreenKeyboardVisible(value, inputType);
            if (value) {
                // On iOS the pan uses a fixed keyboard height rather than onStateChange.
                panForKeyboard(520);
            } else {
                resetPanY();
            }
        }
        if (value) {
            updateCursorPosition();
            GameState.mainStage.kill(cursorImage);
            scheduleBlink();
        } else {
            GameState.mainStage.kill(cursorImage);
        }
        cursorImage.setVisible(value);
        // The paste button is shown only while the keyboard is shown and the clipboard has
        // contents.
        pasteButton.setVisible(value && Platform.app.getClipboard().hasContents());
    }

    private void insertChar(char c) {
        // Characters the label rejects, and inserts past maxLength, are dropped silently. The
        // cursor moves after setText, so "ac" with the cursor at 1 and the character 'b' becomes
        // "abc" at 2.
        if (label.acceptsChar(c) && getText().length() < getMaxLength()) {
            if (cursorIndex == getText().length()) {
                setText(getText() + c);
            } else {
                setText(
                        getText().substring(0, cursorIndex) + c +
                                getText().substring(cursorIndex));
            }

            moveCursorRight();
        }
    }

    /**
     * Toggles visibility and reschedules itself, so the cursor flips every half second until a
     * kill on the cursor image stops the chain.
     */
    private void blinkCursor() {
        cursorImage.setVisible(!cursorImage.isVisible());
        scheduleBlink();
    }

    private void updateCursorPosition() {
        Vector2 glyph = label.getGlyph(cursorIndex);
        cursorImage.setX(glyph.x + 2 + padding);
        cursorImage.setY(glyph.y);
        // Keeps the cursor within width - 2*padding by shifting the label left. With width 200,
        // padding 10 and a cursor x of 230, the label x becomes -40 and the cursor x becomes 180.
        if (cursorImage.getX() > getWidth() - padding * 2) {
            label.setX(padding + (getWidth() - padding * 2 - cursorImage.getX()));
            cursorImage.setX(cursorImage.getX() + label.getX() - padding);
        } else {
            label.setX(padding);
        }
        positionPasteButton();
    }

    private void positionPasteButton() {
        // Centers the button on the cursor and sets its Y to minus its own height, just past the
        // field's Y = 0 edge.
        pasteButton.setX(cursorImage.getX() + cursorImage.getWidth() * 0.5f - pasteButton.getWidth() * 0.5f);
        pasteButton.setY(-pasteButton.getHeight());
    }

    private void resetPanY() {
        final TouchDispatcher stage = GameState.game.getUiRoot();
        GameState.mainStage.tween(stage)
                .setDuration(0.3f)
                .addListener(new FloatTween(stage.getY(), 0, stage::setY));
    }

    private void panForKeyboard(float height) {
        // Pans only when the field's top in global coordinates exceeds the screen height minus the
        // keyboard height. With 1000, 400 and a top of 700, the root Y is tweened to -100 over 0.3
        // s.
        Vector2 pos = localToGlobal(0, getHeight());

        if (pos.y > GameState.game.getScaledHeight() - height) {
            final TouchDispatcher stage = GameState.game.getUiRoot();
            GameState.mainStage.tween(stage)
                    .setDuration(0.3f)
                    .addListener(new FloatTween(stage.getY(), GameState.game.getScaledHeight() - height - pos.y, stage::setY));
        }
    }

    private void setCursor(int index) {
        // Out-of-range indexes, such as -1 from pressing left at the start, leave the cursor in
        // place but still show it and restart the blink.
        if (index >= 0 && index <= getText().length()) {
            cursorIndex = index;
            updateCursorPosition();
        }
        GameState.mainStage.kill(cursorImage);
        cursorImage.setVisible(true);
        scheduleBlink();
    }

    private void scheduleBlink() {
        final TextField textField = this;
        GameState.mainStage.tween(cursorImage)
                .setDuration(0.5f)
                .setOnComplete(textField::blinkCursor);
    }

    private void updateLayout() {
        updateCursorPosition();
    }

    private void moveCursorLeft() {
        setCursor(cursorIndex - 1);
    }

    private void moveCursorRight() {
        setCursor(cursorIndex + 1);
    }

    @Override
    public void onInput(KeyEvent input) {
        switch (input.keyCode) {
            case 21: // left
                moveCursorLeft();
                return;
            case 22: // right
                moveCursorRight();
                return;
            case 3: // home
                setCursor(0);
                return;
            case 123: // end
                setCursor(getText().length());
                return;
            case 111: // escape
                onCancel.dispatchClick(this);
                return;
        }

        // Reached only for key codes that the first switch does not handle.
        switch (input.character) {
            case '\b':
                deleteBefore();
                return;
            case '\r':
            case '\n':
                onEnter.dispatchClick(this);
                return;
            case '\u007f': // delete
                deleteAfter();
                return;
            // This character carries nothing and falls through to the back-key check; only it and
            // inserted characters reach that check.
            case '\0':
                // no character
                break;
            default:
                insertChar(input.character);
                pasteButton.setVisible(false);
                break;
        }

        // 4: back key
        if (Platform.app.getType() == App.Type.Android && input.keyCode == 4) {
            // The Android back key is passed on to the renderer after the field's own handling.
            GameState.renderer.onInput(input);
        }
    }

    @Override
    public void onStateChange(boolean isVisible, int height) {
        // This field is registered for these calls only on Android. A keyboard that closes while
        // the field is registered cancels input and unregisters the field.
        if (isVisible) {
            panForKeyboard(height);
        } else {
            resetPanY();
            GameState.game.stateListener = null;
            onCancel.dispatchClick(this);
        }
    }

    @Override
    protected void onFocusLost() {
        // Runs when another element takes focus over this one or when focus is removed, and it
        // hides the keyboard and the cursor.
        super.onFocusLost();
        setKeyboardVisible(false);
    }

    @Override
    public void onTouch(TouchEvent event) {
        if (event.phase == TouchPhase.Hover) {
            return;
        }

        // Only Begin takes focus, but every non-hover phase moves the cursor whenever indexAt
        // finds a glyph.
        if (event.phase == TouchPhase.Begin) {
            setFocus(true);
        }

        Vector2 coords = globalToLocal(event.x, event.y, tmpVector);
        int index = label.indexAt(coords.x, coords.y);
        if (index >= 0) {
            setCursor(index);
        }
    }

    @Override
    public void setFocus(boolean value) {
        // Updates the focus stack first, then the keyboard and cursor visibility.
        super.setFocus(value);
        setKeyboardVisible(value);
    }

    @Override
    public Group setHeight(float value) {
        label.setHeight(value);
        updateLayout();
        return super.setHeight(value);
    }

    public void setText(String text) {
        label.setText(text);
        // Keeps the cursor within the new text when the text shrinks; a longer text leaves the
        // cursor where it was.
        if (cursorIndex > getText().length()) {
            setCursor(getText().length());
        }
    }

    @Override
    public Group setWidth(float value) {
        // The label width excludes padding on both sides; setPadding does no layout itself, so a
        // new padding applies from the next setWidth.
        label.setWidth(value - padding * 2);
        label.setX(padding);
        final Group result = super.setWidth(value);
        updateLayout();
        return result;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public Input.OnscreenKeyboardType getInputType() {
        return inputType;
    }

    public void setMaxLength(int value) {
        maxLength = value;
    }

    public void setInputType(Input.OnscreenKeyboardType value) {
        inputType = value;
    }

    public void setPadding(float value) {
        padding = value;
    }

    public String getText() {
        return label.getText();
    }
}
