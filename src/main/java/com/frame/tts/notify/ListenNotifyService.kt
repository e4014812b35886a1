/*
 * Runs a foreground service whose custom notification shows the last spoken text along with
 * play/pause, previous and next buttons. Launcher starts it with an action. onStartCommand
 * rebuilds the notification for START or PAUSE and reposts it under one fixed id, or leaves the
 * foreground state on STOP. Button presses go as explicit broadcasts to ListenNotifyReceiver,
 * which drives VoiceEngine.
 */
package com.frame.tts.notify

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.book.tts.R
import com.frame.tts.engine.VoiceEngine

class ListenNotifyService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * Every startForeground call uses this id, so each rebuild replaces the notification
         * already shown.
         */
        private const val NOTIFICATION_ID = 273

        private fun createBroadcastPendingIntent(
            context: Context?,
            requestCode: Int,
            intent: Intent
        ): PendingIntent {
            // Android 12 and later require an explicit mutability flag. Older versions use
            // FLAG_CANCEL_CURRENT, which cancels any matching PendingIntent and creates a fresh
            // one.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            }
        }
    }

    object Launcher {
        fun startListenService(application: Application, action: String?) {
            // Any exception from startService is swallowed, so a failed start produces no error.
            runCatching {
                val intent = Intent(application, ListenNotifyService::class.java).apply {
                    this.action = action
                }
                application.startService(intent)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ListenNotifyActions.ACTION_START -> {
                // START means speech is playing, so the button is built to send PAUSE and shows
                // the pause icon; the PAUSE branch is the mirror image.
                val notification = buildNotification(this@ListenNotifyService, true)
                notification?.let {
                    startForeground(NOTIFICATION_ID, it)
                }
            }
            ListenNotifyActions.ACTION_PAUSE -> {
                val notification = buildNotification(this@ListenNotifyService, false)
                notification?.let {
                    startForeground(NOTIFICATION_ID, it)
                }
            }
            ListenNotifyActions.ACTION_STOP -> {
                stopForeground(true)
            }
        }
        // If the system kills the service, it does not recreate it.
        return START_NOT_STICKY
    }

    private fun buildNotification(context: Context?, isPause: Boolean): Notification? {
        // If VoiceEngine.intentProvider is unset or returns null, no notification is built and
        // onStartCommand skips startForeground.
        val intent = VoiceEngine.intentProvider?.invoke()
            ?: return null
        // Tapping the notification opens this intent. CLEAR_TOP with SINGLE_TOP brings an existing
        // activity to the top instead of stacking a new one, and NEW_TASK allows starting it from
        // a service.
        intent.action = Intent.ACTION_VIEW
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.let {
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val notificationBuilder = NotificationCompat.Builder(context, "com.example.book.channel.LISTEN")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notify_small_notification)
                .setNotificationSilent()
            val listenNotifyViews = RemoteViews(context.packageName, R.layout.notify_listen)
            // The subtitle is read once per build, so it only updates when a START or PAUSE
            // command rebuilds the notification.
            listenNotifyViews.setTextViewText(R.id.tv_subtitle, VoiceEngine.lastMessage)
            val playPauseAction = if (isPause) { //播放动作
                ListenNotifyActions.ACTION_PAUSE
            } else {
                ListenNotifyActions.ACTION_START
            }

            val playPauseIntent = Intent(playPauseAction)
            // The explicit receiver class delivers the broadcast straight to ListenNotifyReceiver.
            playPauseIntent.setClass(this, ListenNotifyReceiver::class.java)
            // Request codes 1, 2 and 3, together with the different actions, keep the three
            // buttons' PendingIntents separate.
            listenNotifyViews.setOnClickPendingIntent(
                R.id.btn_play_pause,
                createBroadcastPendingIntent(context, 1, playPauseIntent)
            )
            listenNotifyViews.setImageViewResource(
                R.id.btn_play_pause,
                if (isPause) R.drawable.notify_btn_light_pause_selector
                else R.drawable.notify_btn_light_play_selector
            )

            val prevIntent = Intent(ListenNotifyActions.ACTION_PREV)
            prevIntent.setClass(this, ListenNotifyReceiver::class.java)
            listenNotifyViews.setOnClickPendingIntent(
                R.id.btn_prev,
                createBroadcastPendingIntent(context, 2, prevIntent)
            )

            val nextIntent = Intent(ListenNotifyActions.ACTION_NEXT)
            nextIntent.setClass(this, ListenNotifyReceiver::class.java)
            listenNotifyViews.setOnClickPendingIntent(
                R.id.btn_next,
                createBroadcastPendingIntent(context, 3, nextIntent)
            )


            notificationBuilder.setCustomContentView(listenNotifyViews)
            return notificationBuilder.build()
        }
        return null
    }
}
