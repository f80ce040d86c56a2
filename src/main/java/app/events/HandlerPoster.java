/*
 * Delivers posted events on the looper's thread in time slices. post queues a pending post and
 * sends a message only while scheduled is false. handleMessage drains the queue until it empties
 * or the slice runs out. When the slice runs out it sends a fresh message and leaves scheduled
 * true, so later posts send no extra message; otherwise scheduled is false on exit.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class HandlerPoster extends Handler implements Poster {

  public final PendingPostQueue queue;
  public final int timeSliceMillis;
  public final EventDispatcher bus;
  public boolean scheduled;

  public HandlerPoster(EventDispatcher bus, Looper looper, int timeSliceMillis) {
    super(looper);
    this.bus = bus;
    this.timeSliceMillis = timeSliceMillis;
    queue = new PendingPostQueue();
  }

  @Override
  public void post(Event event, Object object) {
    PendingPost pendingPost = PendingPost.obtain(event, object);
    synchronized (this) {
      queue.enqueue(pendingPost);
      if (!scheduled) {
        scheduled = true;
        if (!sendMessage(obtainMessage())) {
          throw new EventBusException("Could not send handler message");
        }
      }
    }
  }

  @Override
  public void handleMessage(Message msg) {
    // Stays scheduled only when another message was sent for the remaining posts
    boolean rescheduled = false;
    try {
      long started = SystemClock.uptimeMillis();
      while (true) {
        PendingPost pendingPost = queue.poll();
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
        long timeInMethod = SystemClock.uptimeMillis() - started;
        // With timeSliceMillis 10, a drain that reaches 10 ms after started hands the looper back
        // and carries on in the next message, so other messages can run in between.
        if (timeInMethod >= timeSliceMillis) {
          if (!sendMessage(obtainMessage())) {
            throw new EventBusException("Could not send handler message");
          }
          rescheduled = true;
          return;
        }
      }
    } finally {
      scheduled = rescheduled;
    }
  }
}
