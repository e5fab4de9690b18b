/*
 * Queues the image at a URL for download with the system DownloadManager into the public Pictures
 * folder, then shows a short toast; the constructor does all the work, so building one starts the
 * download.
 */
package com.lornemex.teachersms.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/**
 * Downloads one image into the device's Pictures folder through the DownloadManager.
 */
public class DownloadUtil {

    public DownloadUtil(String url, Activity activity) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file takes the URL's last path segment as its name, so a URL ending in
        // /img/photo.jpg saves as Pictures/photo.jpg.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        Toast.makeText(activity, "Downloading image...", Toast.LENGTH_SHORT).show();
    }
}
