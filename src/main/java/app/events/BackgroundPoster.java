/*
 * Delivers posted events one after another on an executor task. post queues the entry and submits
 * run only while scheduled is false. run drains the queue until it stays empty past a one-second
 * wait, then clears scheduled so the next post starts a new task. Both post and the final empty
 * check hold this object's lock.
 */
package app.events;

import java.util.logging.Level;

public final class BackgroundPoster implements Runnable, Poster {
  
public final PendingPostQueue queue;
  public final EventDispatcher bus;
  public volatile boolean scheduled;
  
public BackgroundPoster(EventDispatcher bus) {
    this.bus = bus;
    queue = new PendingPostQueue();
  }

  @Override
  public void post(Event event, Object object) {
    PendingPost pendingPost = PendingPost.obtain(event, object);
    synchronized (this) {
      queue.enqueue(pendingPost);
      if (!scheduled) {
        scheduled = true;
        bus.executorService.execute(this);
      }
    }
  }

  @Override
  public void run() {
    try {
      try {
        while (true) {
          PendingPost pendingPost;
          synchronized (queue) {
            // Waits up to a second for a post when the queue is empty
            if (queue.head == null) {
              queue.wait(1000);
            }
            pendingPost = queue.poll();
          }
          // Rechecking under the same lock as post means a concurrent post is either picked up
          // here or finds scheduled false and submits a new task.
          if (pendingPost == null) {
            synchronized (this) {
              // Check again, this time in synchronized
              pendingPost = queue.poll();
              if (pendingPost == null) {
                scheduled = false;
                return;
              }
            }
          }
          bus.invokeSubscriber(pendingPost);
        }
      } catch (InterruptedException e) {
        bus.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
      }
    } finally {
      scheduled = false;
    }
  }
  
}
