/*
 * Wraps a Future created by BackgroundExecutor, so callers can poll for completion or block for
 * the value without handling checked exceptions.
 */
package async;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class TaskResult<T> {
    private final Future<T> future;

    TaskResult(Future<T> future) {
        this.future = future;
    }

    public T get() {
        try {
            return future.get();
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, because the interrupted get cleared it, so callers
            // further up can still see it.
            Thread.currentThread().interrupt();
            throw new GdxRuntimeException(e);
        } catch (ExecutionException e) {
            // Rethrows the exception raised inside the task itself, not the ExecutionException
            // that wraps it.
            throw new GdxRuntimeException(e.getCause());
        }
    }

    public boolean isDone() {
        return future.isDone();
    }
}
