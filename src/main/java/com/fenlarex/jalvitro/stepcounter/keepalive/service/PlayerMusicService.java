/*
 * Plays a looping silent audio resource from a started service on its own background thread.
 * onCreate starts a HandlerThread and binds a MusicHandler to its looper. Each onStartCommand
 * posts a message that starts playback three seconds later, creating the MediaPlayer on first use.
 * onDestroy stops and releases the player, ends the thread and starts the service again.
 */
package com.fenlarex.jalvitro.stepcounter.keepalive.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.fenlarex.jalvitro.stepcounter.AppResources;

import unnamed.Logger;

/**
 * 保活/无声音乐播放的Service（设定循环播放）。
 * 播放无声音频，低成本保活。
 */
public class PlayerMusicService extends Service {

    /**
     * 在后台线程处理onStartCommand发来的消息
     *
     * @see #onStartCommand(Intent, int, int)
     */
    private MusicHandler musicHandler;
    /**
     * Looper of the HandlerThread made in onCreate. Quitting it in onDestroy ends that thread.
     */
    private Looper serviceLooper;

    /**
     * Null until the first delayed start message runs. stopMusic sets it back to null so that a
     * later start builds a new player.
     */
    private MediaPlayer mediaPlayer;

    /**
     * 暂停正在播放的无声音乐
     */
    private void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * 开启后台无声播放来达到保活主进程
     */
    private void startMusic() {
        Logger.log("PlayerMusicService", "开启后台播放音乐");
        // After stopMusic has released the player the field is null, so a new player is created
        // instead of starting the released one.
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        mediaPlayer.start();
    }

    /**
     * 关闭正在播放的无声音乐
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            Logger.log("PlayerMusicService", "关闭后台播放音乐");
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("PlayerMusicService", "PlayerMusicService---->onCreate,启动服务");
        HandlerThread thread = new HandlerThread("IntentService[PlayerMusicServiceThread]");
        thread.start();
        serviceLooper = thread.getLooper();
        musicHandler = new MusicHandler(serviceLooper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pauseMusic();
        stopMusic();
        serviceLooper.quit();
        // Passing null removes every pending message and callback for this handler, so a queued
        // start cannot run after the service is destroyed.
        musicHandler.removeCallbacksAndMessages(null);
        Logger.log("PlayerMusicService", "PlayerMusicService---->onDestroy,停止服务");

        /**
         * 服务销毁时重新启动自身，进行保活
         */
        Intent intent = new Intent(getApplicationContext(), PlayerMusicService.class);
        this.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = musicHandler.obtainMessage();
        // The startId and the intent go with the message, but handleIntent ignores the intent and
        // startId is never read, so the message only triggers playback.
        msg.arg1 = startId;
        msg.obj = intent;
        // Several quick start requests each queue their own message, and each one calls start
        // again on the same player.
        musicHandler.sendMessageDelayed(msg, 3000);
        return Service.START_STICKY;
    }

    private void handleIntent(Intent intent) {
        this.startMusic();
    }

    /**
     * 创建循环播放的无声MediaPlayer
     */
    private void initMediaPlayer() {
        mediaPlayer = MediaPlayer.create(getApplicationContext(),
                AppResources.silent);
        // With looping set, one start call keeps the audio playing until stopMusic or pauseMusic.
        mediaPlayer.setLooping(true);// 设置是否循环播放
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 服务线程处理消息
     */
    private final class MusicHandler extends Handler {

        public MusicHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the HandlerThread, so creating the player and starting playback happen off
            // the main thread.
            handleIntent((Intent) msg.obj);
        }
    }
}
