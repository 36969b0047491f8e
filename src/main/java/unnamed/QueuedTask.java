/*
 * Runs on the executor only to queue its task and wake the QueueWorker, which then submits it.
 */
package unnamed;

class QueuedTask implements Runnable {
    final TaskExecutor pool;
    final Runnable task;

    QueuedTask(TaskExecutor pool, Runnable task) {
        this.pool = pool;
        this.task = task;
    }

    @Override
    public void run() {
        pool.taskQueue.offer(task);
        pool.notifyWorker();
    }
}
