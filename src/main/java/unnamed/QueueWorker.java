/*
 * Worker loop for TaskExecutor. Under pool.lock it takes queued tasks, submits each to the
 * executor and records the Future in runningTasks so pause and shutdown can reach it. On an empty
 * queue it sets signaled and waits for notifyWorker. It stops once pool.running is false.
 */
package unnamed;

import java.util.concurrent.Future;

class QueueWorker implements Runnable {
    final TaskExecutor pool;

    QueueWorker(TaskExecutor pool) {
        this.pool = pool;
    }


    @Override
    public void run() {
        while (pool.running) {
            Runnable task = null;
            synchronized (pool.lock) {
                task = pool.taskQueue.poll();
                if (task == null) {
                    pool.signaled = true;
                    try {
                        pool.lock.wait();
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                }
            }
            if (task != null) {
                Future submittedTask = pool.executor.submit(task);
                pool.runningTasks.put(submittedTask, task);
            }
        }
    }
}
