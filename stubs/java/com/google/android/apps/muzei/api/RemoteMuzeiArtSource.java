/*
 * Stand-in for the Muzei API's RemoteMuzeiArtSource. Muzei, the app that hosts art sources, is not
 * here, so the source keeps the artwork it publishes and its next update time in its own
 * SharedPreferences ("muzei_art_source_" + name), where the app and tests read them.
 */
package com.google.android.apps.muzei.api;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public abstract class RemoteMuzeiArtSource extends IntentService {

    public static final String ACTION_HANDLE_COMMAND = "com.google.android.apps.muzei.api.action.HANDLE_COMMAND";
    public static final String EXTRA_COMMAND_ID = "com.google.android.apps.muzei.api.extra.COMMAND_ID";
    /** The stand-in's own action, sent by the alarm that scheduleUpdate sets. */
    public static final String ACTION_SCHEDULED_UPDATE = "com.google.android.apps.muzei.api.action.SCHEDULED_UPDATE";

    public static final int BUILTIN_COMMAND_ID_NEXT_ARTWORK = 1001;
    public static final int UPDATE_REASON_USER_NEXT = 2;
    public static final int UPDATE_REASON_SCHEDULED = 3;

    private static final long RETRY_DELAY_MILLIS = 5 * 60 * 1000L;

    private final String name;

    public RemoteMuzeiArtSource(String name) {
        super(name);
        this.name = name;
    }

    // Runs on the service's worker thread after startService; public so a test can call it.
    @Override
    public void onHandleIntent(Intent intent) {
        int reason;
        String action = intent == null ? null : intent.getAction();
        if (ACTION_HANDLE_COMMAND.equals(action)) {
            if (intent.getIntExtra(EXTRA_COMMAND_ID, -1) != BUILTIN_COMMAND_ID_NEXT_ARTWORK) {
                return;
            }
            reason = UPDATE_REASON_USER_NEXT;
        } else if (ACTION_SCHEDULED_UPDATE.equals(action)) {
            reason = UPDATE_REASON_SCHEDULED;
        } else {
            return;
        }
        try {
            onTryUpdate(reason);
        } catch (RetryException e) {
            scheduleUpdate(System.currentTimeMillis() + RETRY_DELAY_MILLIS);
        }
    }

    protected abstract void onTryUpdate(int reason) throws RetryException;

    protected final void publishArtwork(Artwork artwork) {
        Uri uri = artwork.getImageUri();
        prefs().edit().putBoolean("published", true).putString("title", artwork.getTitle())
                .putString("byline", artwork.getByline())
                .putString("imageUri", uri == null ? null : uri.toString())
                .putString("token", artwork.getToken()).commit();
    }

    /** The last published artwork, or null. */
    public final Artwork getCurrentArtwork() {
        SharedPreferences p = prefs();
        if (!p.getBoolean("published", false)) {
            return null;
        }
        String uri = p.getString("imageUri", null);
        return new Artwork.Builder().title(p.getString("title", null)).byline(p.getString("byline", null))
                .imageUri(uri == null ? null : Uri.parse(uri)).token(p.getString("token", null)).build();
    }

    protected final void scheduleUpdate(long timeMillis) {
        prefs().edit().putLong("scheduled_update", timeMillis).commit();
        Intent intent = new Intent(this, getClass()).setAction(ACTION_SCHEDULED_UPDATE);
        PendingIntent operation = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, timeMillis, operation);
    }

    /** The time set by the last scheduleUpdate, or -1. */
    public final long getScheduledUpdateTime() {
        return prefs().getLong("scheduled_update", -1);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("muzei_art_source_" + name, MODE_PRIVATE);
    }

    public static class RetryException extends Exception {
        public RetryException() {
        }

        public RetryException(Throwable cause) {
            super(cause);
        }
    }
}
