/*
 * Holds a thread pool for network work, plus three maps keyed by arbitrary objects, for
 * connections, cached values and futures, all created empty.
 */
package net;

import com.badlogic.gdx.utils.ObjectMap;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NetExecutor
{
    private final ThreadPoolExecutor executor;
    final ObjectMap<Object, HttpURLConnection> connections;
    final ObjectMap<Object, Object> cache;
    final ObjectMap<Object, Future<?>> futures;
    
    /**
     * In the unbounded case the pool keeps no core threads and uses a SynchronousQueue. Otherwise
     * it has maxThreads core threads behind an unbounded LinkedBlockingQueue, and core timeout
     * lets idle threads end after 60 seconds. A maxThreads below 1 makes the ThreadPoolExecutor
     * constructor throw IllegalArgumentException.
     */
    public NetExecutor(final int maxThreads) {
        // Integer.MAX_VALUE means an unbounded pool that hands tasks straight to new threads
        final boolean unbounded = maxThreads == Integer.MAX_VALUE;
        (this.executor = new ThreadPoolExecutor(unbounded ? 0 : maxThreads, maxThreads, 60L, TimeUnit.SECONDS, unbounded ? new SynchronousQueue<Runnable>() : new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            AtomicInteger counter = new AtomicInteger();
            
            @Override
            public Thread newThread(final Runnable runnable) {
                final Thread thread = new Thread(runnable, "NetThread" + this.counter.getAndIncrement());
                // The threads are named NetThread0, NetThread1 and so on, and as daemons they do
                // not keep the JVM alive.
                thread.setDaemon(true);
                return thread;
            }
        })).allowCoreThreadTimeOut(!unbounded);
        this.connections = new ObjectMap<Object, HttpURLConnection>();
        this.cache = new ObjectMap<Object, Object>();
        this.futures = new ObjectMap<Object, Future<?>>();
    }
}
