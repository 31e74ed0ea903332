/*
 * Runs 60-step timers registered under string keys in a static map, and lets a new activity pick
 * up a running timer. start creates or reattaches a CountDownTask and adds a headless
 * LifeCycleFragment whose onDestroy detaches the task from the activity. Each task's RxJava timer
 * records every value in remaining and passes events to a CountDownObserver, which forwards them
 * to the Listener only while a weakly held activity is alive. When the timer ends, fails or is
 * disposed, doFinally removes the key from the map.
 */
package com.fenlarex.jalvitro.countdown;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlarex.jalvitro.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import unnamed.Listener;
import unnamed.MainScheduler;
import io.reactivex.Observable;
import unnamed.ResultObserver;
import unnamed.Task;

public class CountDownUtils {
    /**
     * This map is shared by all keys and has no synchronization. An entry stays until its timer
     * completes, errors or is disposed.
     */
    public static Map<String, CountDownTask> taskMap = new HashMap<>(16);

    /**
     * A second call while the timer runs only rebinds the task and adds another fragment. The
     * timer starts only when none is running.
     */
    public static void start(FragmentActivity activity, String key, Listener listener) {
        CountDownTask task = taskMap.get(key);
        if (task == null) {
            Task taskRemove = () -> remove(key);
            task = new CountDownTask(activity, listener, taskRemove);
            taskMap.put(key, task);
        } else {
            task.attach(activity, listener);
        }
        LifeCycleFragment lifeCycleFragment = new LifeCycleFragment();
        lifeCycleFragment.setTask(task);
        String tag = activity.getClass().getName() + "$$CountDownFragment";
        // commit is asynchronous, so the fragment attaches after this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(lifeCycleFragment, tag).commit();
        if (task.isDisposed()) {
            task.startCountdown();
        }
    }

    public static void remove(String key) {
        taskMap.remove(key);
    }

    /**
     * 是否有倒计时任务在执行
     *
     * @return true 表示正在执行，false 表示没有执行
     */
    public static boolean isRunning(String key) {
        CountDownTask task = taskMap.get(key);
        if (task == null) {
            return false;
        } else {
            // After onFinally the disposable is null, so a finished task reads as not running.
            return !task.isDisposed();
        }
    }

    public static void cancel(String key) {
        CountDownTask task = taskMap.get(key);
        if (task == null) {
            return;
        }
        task.cancelTask();
        taskMap.remove(key);
    }

    public static long getRemaining(String key) {
        CountDownTask countDownTask = taskMap.get(key);
        // Returns 0 for an unknown key, and also right after attach, detach or cancel reset the
        // value.
        return countDownTask != null ? countDownTask.remaining : 0;
    }

    public static class CountDownTask {
        /**
         * This is the last value from onTick. The timer emits 0, 1, … 59, so it counts up, not
         * down.
         */
        public long remaining;
        public Observable<Long> timer;
        public Disposable disposable;
        public FragmentActivity activity;
        public CountDownObserver observer;
        public Listener listener;
        public Task onFinish;

        private CountDownTask(FragmentActivity activity, Listener listener, Task onFinish) {
            this.activity = activity;
            this.listener = listener;
            observer = new CountDownObserver(activity, listener);
            this.onFinish = onFinish;
        }

        public boolean isDisposed() {
            return disposable == null || disposable.isDisposed();
        }

        public void onTick(Long time) {
            remaining = time;
        }

        public void createTimer() {
            // Emits 0 to 59, one per second starting at once, on RxJava's computation scheduler.
            // onTick runs there before observeOn moves events to the main thread. doFinally fires
            // after completion, error or dispose.
            timer = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .doOnNext(this::onTick)
                    .observeOn(MainScheduler.mainThread())
                    .doOnSubscribe(this::onSubscribe)
                    .doFinally(this::onFinally);
        }


        /**
         * Drops the strong references to the destroyed activity and its listener so the static map
         * does not keep them. The timer keeps running, and its events are dropped until attach.
         */
        public void detach() {
            activity = null;
            listener = null;
            remaining = 0;
            if (observer != null) {
                observer.clearRef();
            }
        }

        public void attach(FragmentActivity activity, Listener listener) {
            this.activity = activity;
            this.listener = listener;
            // This stays at 0 until the next tick overwrites it.
            this.remaining = 0;
            if (observer != null) {
                observer.rebind(activity, listener);
            }
        }

        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

        /**
         * 倒计时结束时，需要释放资源
         */
        public void onFinally() {
            // Removes the key from the map. Clearing disposable makes isDisposed true, so a later
            // start can run a new timer.
            onFinish.run();
            disposable = null;
        }

        public void cancelTask() {
            if (!isDisposed()) {
                // Disposing triggers doFinally, which runs onFinish.
                disposable.dispose();
            }
            remaining = 0;
        }

        public void startCountdown() {
            createTimer();
            timer.subscribe(observer);
        }

    }


    /**
     * 生命周期组件
     * 页面销毁时解除 task 与页面及回调的关联
     */
    public static class LifeCycleFragment extends Fragment {

        public CountDownTask task;


        @Override
        public void onDestroy() {
            super.onDestroy();
            logMessage("LifeCycleFragment onDestroy: ");
            if (task != null) {
                task.detach();
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public void onDetach() {
            super.onDetach();
        }


        public void setTask(CountDownTask task) {
            this.task = task;
        }
    }


    public static class CountDownObserver extends ResultObserver<Long> {
        public Listener downstream;
        public WeakReference<Activity> activityRef;

        public CountDownObserver(Activity activity, Listener downstream) {
            rebind(activity, downstream);
        }


        public void rebind(Activity activity, Listener downstream) {
            activityRef = new WeakReference<>(activity);
            this.downstream = downstream;
        }

        public void clearRef() {
            logMessage("clearRef: ");
            if (activityRef != null) {
                activityRef.clear();
            }
            activityRef = null;
            downstream = null;
        }


        /**
         * Events pass only while the reference still points to an activity that is neither
         * finishing nor destroyed and a listener is bound. The finishing and destroyed cases also
         * clear both references, so later checks stop at the first test.
         */
        public boolean isActivityAlive() {
            if (activityRef==null){
                logMessage("ref is null");
                return false;
            }
            if (activityRef.get() == null) {
                logMessage("ref.get() is null");
                return false;
            }
            Activity activity = activityRef.get();
            if (activity.isFinishing()) {
                logMessage("activity isFinishing");
                clearRef();
                return false;
            }
            if (activity.isDestroyed()) {
                logMessage("activity isDestroyed");
                clearRef();
                return false;
            }
            if (downstream == null) {
                return false;
            }
            logMessage("activity true");
            return true;
        }


        @Override
        public void onStart() {
            if (!isActivityAlive()) {
                return;
            }
            downstream.onStart();
        }

        @Override
        public void onNext(Long aLong) {
            if (!isActivityAlive()) {
                return;
            }
            downstream.onNext(aLong);
        }

        @Override
        public void onError(Throwable e) {
            if (!isActivityAlive()) {
                return;
            }
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (!isActivityAlive()) {
                return;
            }
            downstream.onComplete();
        }
    }

    /**
     * Both helpers log at error level under the tag CountDownUtils.
     */
    public static void logMessage(String msg) {
        logError(msg);
    }


    public static void logError(String str) {
        LogUtil.e("CountDownUtils", str);
    }


}
