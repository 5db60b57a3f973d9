package core;

/**
 * Takes tasks to be run later, on the thread that drains the queue.
 */
public interface Updatable {
    void post(Runnable task);
}
