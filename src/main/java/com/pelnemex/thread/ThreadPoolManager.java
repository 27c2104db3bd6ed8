/*
 * Hands out one shared pool through a holder class that is initialized on the first getInstance
 * call. The pool's ThreadPoolExecutor is built on the first execute under a static lock, with five
 * core and five maximum threads, a five-second keep-alive and an unbounded queue, so tasks beyond
 * five wait in the queue.
 */
package com.pelnemex.thread;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private static Map<String, ThreadPool> pools = new HashMap<String, ThreadPool>();
    private static Object lock = new Object();

    public static ThreadPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * Core 5, maximum 5, keep-alive 5 seconds.
         */
        public static final ThreadPool INSTANCE = new ThreadPool(5, 5, 5L);

    }

    public static class ThreadPool {
        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;

        static {
            fixHelper.fixfunc(new int[]{2874, 1});
        }

        private ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public void execute(java.lang.Runnable command) {
            // The lock is static and shared by every ThreadPool; the task itself is submitted
            // outside it once the executor exists.
            synchronized (lock) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());
                }
            }
            executor.execute(command);
        }
    }

}
