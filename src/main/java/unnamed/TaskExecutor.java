/*
 * Runs Runnables on a cached thread pool in two stages. execute wraps each task in a QueuedTask
 * that queues it, and a QueueWorker started by resume submits queued tasks, keeping Future-to-task
 * pairs in runningTasks. The package-visible fields are shared with those two classes, and lock
 * with signaled coordinates the worker's wait. Tasks run only after resume starts a worker. pause
 * stops the worker loop and flags upload tasks; shutdown cancels futures and drops all state.
 */
package unnamed;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    ConcurrentLinkedQueue<Runnable> taskQueue = null;
    ConcurrentMap<Future, Runnable> runningTasks = null;
    ExecutorService executor = null;
    Object lock = new Object();
    /**
     * True while a worker waits for work; starts true.
     */
    boolean signaled = true;
    boolean running = true;
    private Handler handler = null;

    private static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2 - 1;

    public TaskExecutor(Handler handler) {
        this.handler = handler;
        reset();
    }

    public void reset() {
        taskQueue = new ConcurrentLinkedQueue<Runnable>();
        runningTasks = new ConcurrentHashMap<Future, Runnable>();
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
            running = true;
        }
    }

    public void execute(Runnable task) {
        handler.sendEmptyMessage(0);
        // After shutdown, the executor, queue and map are rebuilt here but no worker is started,
        // so resume must run again.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
            notifyWorker();
        }
        if (taskQueue == null) {
            taskQueue = new ConcurrentLinkedQueue<Runnable>();
        }
        if (runningTasks == null) {
            runningTasks = new ConcurrentHashMap<Future, Runnable>();
        }

        QueuedTask qrun = new QueuedTask(this, task);
        executor.execute(qrun);
    }

    public void shutdown() {
        handler.sendEmptyMessage(0);
        for (Map.Entry<Future, Runnable> runningTaskRecord :
                runningTasks.entrySet()) {
            Future executingTask = runningTaskRecord.getKey();
            if (executingTask != null) {
                // cancel(true) interrupts running tasks; a ConcurrentHashMap allows removal while
                // iterating.
                executingTask.cancel(true);
                runningTasks.remove(executingTask);
            }
        }
        if (executor != null) {
            executor.shutdown();
        }
        executor = null;
        runningTasks = null;
        taskQueue = null;
    }

    public void pause() {
        // 取消正在执行的所有任务
        running = false;
        ConcurrentMap<Future, Runnable> tasks = runningTasks;
        if (tasks == null) {
            return;
        }
        // Only upload tasks are told to stop, through their cancelled flags.
        for (Runnable runnable : tasks.values()) {
            if (runnable instanceof ImageUploadTask) {
                ((ImageUploadTask) runnable).setCancelled(true);
            } else if (runnable instanceof UploadTask) {
                ((UploadTask) runnable).setCancelled(true);
            }
        }
    }


    public void resume() {
        if (executor == null || taskQueue == null || runningTasks == null) {
            return;
        }
        running = true;
        QueueWorker worker = new QueueWorker(this);
        executor.execute(worker);
    }

    final void notifyWorker() {
        synchronized (lock) {
            // Notifies only after a worker has marked itself waiting, then clears the flag so
            // later offers skip notifying.
            if (signaled) {
                lock.notifyAll();
                signaled = !signaled;
            }
        }
    }
}
