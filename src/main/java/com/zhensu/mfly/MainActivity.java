/*
 * Hosts the app's method channel and its update download. onCreate registers an AppMethodHandler
 * on CHANNEL, and that handler calls back into the public methods here. downloadUpdatePackage
 * enqueues the APK with DownloadManager and posts a MainActivityTask one second later.
 * handleScheduledTask then reads the download's status: it opens the package installer on success,
 * stops on failure, and otherwise posts another check a second later. downloadId is the state
 * these two methods share.
 */
package com.zhensu.mfly;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.bridge.AppMethodHandler;
import app.bridge.MainActivityTask;

import engine.EngineHost;

public class MainActivity extends Activity {
    public static final String CHANNEL = "app.bridge";

    public final EngineHost engine = new EngineHost();
    public boolean umengPluginRegistered;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the id of the latest enqueue only, so a second download replaces it and the earlier
     * one is no longer polled.
     */
    private long downloadId;

    /**
     * Appends with no duplicate check, so adding the same plugin twice keeps it twice.
     */
    public static void registerPlugin(EngineHost engine, Object plugin) {
        engine.plugins.add(plugin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls to CHANNEL need this registration, so they only work once onCreate has run.
        engine.handlers.put(CHANNEL, new AppMethodHandler(this, engine));
    }

    public Boolean downloadUpdatePackage(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        downloadId = getSystemService(DownloadManager.class).enqueue(request);
        // The first status check runs one second after the enqueue.
        handler.postDelayed(new MainActivityTask(this, 0), 1000);
        return Boolean.TRUE;
    }

    public void handleScheduledTask() {
        DownloadManager manager = getSystemService(DownloadManager.class);
        int status;
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            // If no row is found for the id, polling ends without another post.
            if (!cursor.moveToFirst())
                return;
            status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant below lets the installer open the downloaded file's URI.
            intent.setDataAndType(manager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else if (status != DownloadManager.STATUS_FAILED) {
            handler.postDelayed(new MainActivityTask(this, 1), 1000);
        }
    }
}
