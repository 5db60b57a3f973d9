package com.valdarix.ane.iap.service;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a billing call on its own thread, since the service must not be called on the main thread,
 * and hands results back to the main thread.
 */
public class AsyncServiceOperation
{
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void start(Runnable task)
    {
        new Thread(task, "ANE-InAppPurchase").start();
    }

    public void runOnMainThread(Runnable task)
    {
        mainThread.post(task);
    }
}
