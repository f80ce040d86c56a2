/*
 * Hands each posted event to the bus's executor: post queues one pending post and submits this
 * runnable once, so every run takes one entry off the queue.
 */
package app.events;

public class AsyncPoster implements Runnable, Poster {
  
public final PendingPostQueue queue;
  public final EventDispatcher bus;
  
public AsyncPoster(EventDispatcher bus) {
    this.bus = bus;
    queue = new PendingPostQueue();
  }
  
  @Override
public void post(Event event, Object object) {
    PendingPost pendingPost = PendingPost.obtain(event, object);
    queue.enqueue(pendingPost);
    bus.executorService.execute(this);
  }
  
  @Override
public void run() {
    PendingPost pendingPost = queue.poll();
    if (pendingPost == null) {
      // An empty queue here means no queued post matches this run.
      throw new IllegalStateException("No pending post available");
    }
    bus.invokeSubscriber(pendingPost);
  }
  
}
