/*
 * Holds a shared cached thread pool, plus an instance executor field that starts out pointing at
 * it.
 */
package app.events;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

  public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

  public ExecutorService executor = ExecutorHolder.DEFAULT_EXECUTOR;
}
