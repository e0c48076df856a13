/*
 * Lazily builds one process-wide fixed thread pool and runs background Runnables on it.
 * getInstance is synchronized, so concurrent first calls create a single pool.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared thread pool for background work such as downloading images to share.
 */
public class ThreadPoolManager {

    public static ThreadPoolManager instance;

    public final ExecutorService executor;

    public ThreadPoolManager() {
        // One thread per core plus one; for example, 8 cores give 9 threads.
        int threads = Runtime.getRuntime().availableProcessors() + 1;
        this.executor = Executors.newFixedThreadPool(threads);
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
