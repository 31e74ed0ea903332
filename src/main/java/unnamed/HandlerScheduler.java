/*
 * An RxJava scheduler that runs each task by posting it as a Message to a given Handler, so it
 * executes on that Handler's thread after the requested delay. Every task is wrapped in a
 * DisposableRunnable, which removes its own pending post when disposed and passes any exception to
 * RxJavaPlugins.onError. Workers from createWorker tag each of their messages with themselves, so
 * disposing a worker removes all of its tasks that have not yet run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 基于Handler的RxJava调度器，任务投递到Handler所在线程执行。
 *
 */
final class HandlerScheduler extends Scheduler {
  public final Handler handler;//任务投递的Handler
  /**
   * When true, every posted Message is marked asynchronous, so it is not held back by Looper
   * synchronization barriers.
   */
  public final boolean async;

  public HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override
  public Worker createWorker() {
    return new HandlerWorker(handler, async);
  }

  @SuppressLint("NewApi")

  //延迟调度任务，
  //把调度任务包装为Disposable返回，可通过它从Handler中移除尚未执行的任务
  @Override public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    // onSchedule lets any installed RxJava hook wrap or replace the task before it is queued.
    run = RxJavaPlugins.onSchedule(run);

    DisposableRunnable disposableRunnable = new DisposableRunnable(handler, run);

    // Message.obtain with a Runnable sets it as the message callback, so the Handler runs the task
    // instead of calling handleMessage. No token is set here, so only the returned Disposable can
    // remove this post.
    Message message = Message.obtain(handler, disposableRunnable);
    if (async) {
      message.setAsynchronous(true);
    }

    // The delay is converted to milliseconds; for example, 2 with TimeUnit.SECONDS posts the task
    // 2000 ms ahead.
    handler.sendMessageDelayed(message, unit.toMillis(delay));
    return disposableRunnable;
  }

  //RxJava调度单元
  public static final class HandlerWorker extends Worker {

    //任务投递的Handler
    public final Handler handler;
    public final boolean async;

    /**
     * Volatile because dispose may run on a different thread from the one scheduling.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      // A disposed worker posts nothing and returns Disposables.empty().
      if (disposed) {
        return Disposables.empty();
      }

      run = RxJavaPlugins.onSchedule(run);
      DisposableRunnable disposableRunnable = new DisposableRunnable(handler, run);

      Message message = Message.obtain(handler, disposableRunnable);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.

      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(disposableRunnable);
        return Disposables.empty();
      }

      return disposableRunnable;
    }

    //标记为已取消，并从Handler中移除该Worker尚未执行的任务
    @Override public void dispose() {
      disposed = true;
      // Removes every pending message whose obj is this worker, which covers all tasks posted
      // through scheduleDelayed.
      handler.removeCallbacksAndMessages(this);
    }

    @Override public boolean isDisposed() {
      return disposed;
    }
  }

  //可取消的任务包装，取消时从Handler中移除并用disposed字段进行标记
  public static final class DisposableRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable delegate;

    public volatile boolean disposed; // Tracked solely for isDisposed().

    public DisposableRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    @Override public void dispose() {
      // Removes the task only if it is still pending. A task that is already running carries on.
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override public boolean isDisposed() {
      return disposed;
    }


    //执行被包装的任务，异常交给RxJavaPlugins处理
    @Override public void run() {
      // Catching Throwable keeps an exception in the task from reaching the Handler's Looper. It
      // is sent to RxJavaPlugins instead.
      try {
        delegate.run();
      } catch (Throwable t) {
        RxJavaPlugins.onError(t);
      }
    }
  }
}
