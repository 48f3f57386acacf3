package com.melveren.tivibucep.util;

import android.os.AsyncTask;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the video at downloadedUrl into temp_video.mp4 in the manager's directory on a
 * background thread, then swaps it in on the main thread.
 */
public class ConfigTask extends AsyncTask<Void, Void, Void> {
    public static String downloadedUrl;
    public static String oldVideo;
    private final String taskUrl;
    private boolean downloadFailed;

    // save  downloadedUrl
    public ConfigTask(String downloadedUrl) {
        // The static URL is shared by every instance; each task keeps its own copy to download.
        ConfigTask.downloadedUrl = downloadedUrl;
        this.taskUrl = downloadedUrl;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // oldVideo is assigned only when video content exists; otherwise it keeps whatever an
        // earlier run stored.
        File[] videoContentTemp = VideoViewManager.getInstance().getVideoContent();  // video file array
        File file = null;

        // check video is exist
        if (videoContentTemp != null && videoContentTemp.length != 0) {
            // remember the current video so it can be deleted after the download
            oldVideo = VideoViewManager.getInstance().getVideoUri();
        }

        HttpURLConnection c = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            // GET REQUEST by connecting the url
            URL url = new URL(taskUrl);
            c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            // if there is no directory, we create it.
            file = VideoViewManager.getInstance().getFile();
            if (!file.exists()) {
                file.mkdir();
            }


            File outputFile = new File(file, "temp_video.mp4");  // create temp video file
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            // download the video data into the temp file
            fos = new FileOutputStream(outputFile);


            is = c.getInputStream();


            // read may return fewer than 1024 bytes, so only len1 bytes are written; -1 marks the
            // end of the stream.
            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            is.close();
        } catch (Exception e) {
            // Any failure here is printed and recorded so onPostExecute keeps the current video.
            e.printStackTrace();
            downloadFailed = true;
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (c != null) {
                c.disconnect();
            }
        }
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Runs on the main thread after the download: if it succeeded, deletes the file at oldVideo
     * if set, then renames getOldName() to getNewName().
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (downloadFailed) {
            return;
        }


        // delete old video
        if (oldVideo != null) {
            File videoDelete = new File(oldVideo);
            videoDelete.delete();
        }

        // name change
        VideoViewManager.getInstance().getOldName().renameTo(VideoViewManager.getInstance().getNewName());

    }
}
