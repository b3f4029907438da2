/* Stand-in for the downloader library's core, under the names the app calls: its executors. */
package com.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a_2 {

    private static final a_2 instance = new a_2();

    public final ExecutorSupplier a = new ExecutorSupplier();

    public static a_2 a() {
        return instance;
    }

    public static class ExecutorSupplier {

        private final Executor background = Executors.newSingleThreadExecutor();

        /** The executor for background tasks. */
        public Executor b() {
            return background;
        }
    }
}
