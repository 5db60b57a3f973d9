/*
 * Runs Task objects on a fixed-size pool of daemon threads and returns a TaskResult wrapping each
 * Future. Tasks can be submitted until destroy is called. destroy shuts the pool down and blocks
 * until every queued and running task has finished, and submit throws after that.
 */
package async;

import com.badlogic.gdx.utils.GdxRuntimeException;
import lifecycle.Destroyable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Fixed pool of daemon threads. Once destroy has been called, submit refuses new tasks.
 */
public class BackgroundExecutor implements Destroyable {
    private final ExecutorService executor;

    public BackgroundExecutor(final int threads, final String name) {
        // Every worker thread gets the same name. Marking them daemon lets the JVM exit even while
        // tasks are still queued.
        this.executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public void destroy() {
        executor.shutdown();
        try {
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupt during the wait is reported as an unchecked exception instead of a
            // normal return.
            throw new GdxRuntimeException("Couldn't shutdown loading thread", e);
        }
    }

    /**
     * Submits a task that should run in the background.
     * @param task The task to run.
     */
    public <T> TaskResult<T> submit(final Task<T> task) {
        if (executor.isShutdown())
            throw new GdxRuntimeException("Cannot run tasks on an executor that has been shutdown (disposed)");

        return new TaskResult<T>(executor.submit(new Callable<T>() {
            @Override
            public T call() {
                return task.call();
            }
        }));
    }
}
