package files;

import java.io.InputStream;
import java.io.OutputStream;

import com.badlogic.gdx.files.FileHandle;

/**
 * A file the game keeps: a save, a submitted game or a signed profile.
 */
public class GameFile {
    private final FileHandle handle;

    public GameFile(FileHandle handle) {
        this.handle = handle;
    }

    public boolean exists() {
        return handle.exists();
    }

    public String getName() {
        return handle.name();
    }

    /**
     * The file of the given name in the same directory.
     */
    public GameFile resolveSibling(String name) {
        return new GameFile(handle.sibling(name));
    }

    public InputStream openInput(int bufferSize) {
        return handle.read(bufferSize);
    }

    public OutputStream openOutput(boolean append) {
        return handle.write(append);
    }

    public String readText() {
        return handle.readString("UTF-8");
    }

    public void write(String text, boolean append, String charset) {
        handle.writeString(text, append, charset);
    }

    public void copyTo(GameFile target) {
        handle.copyTo(target.handle);
    }

    /**
     * Deletes the file; a file that is not there is left alone.
     */
    public void release() {
        handle.delete();
    }

    @Override
    public String toString() {
        return handle.path();
    }
}
