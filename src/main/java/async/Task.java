package async;

/**
 * Work for a BackgroundExecutor; call runs on one of its threads.
 */
public interface Task<T> {
    T call();
}
