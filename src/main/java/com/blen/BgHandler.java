/*
 * Starts one HandlerThread named "bg" on first use and returns the same handler afterwards, so
 * posted work runs in order off the main thread.
 */
package com.blen;

import android.os.Handler;
import android.os.HandlerThread;

/** One background thread for file and database writes. */
public class BgHandler extends Handler {
    private static BgHandler instance;

    private BgHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    /**
     * synchronized so that two first calls cannot start two threads.
     */
    public static synchronized BgHandler getIntance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("bg");
            thread.start();
            instance = new BgHandler(thread);
        }
        return instance;
    }
}
