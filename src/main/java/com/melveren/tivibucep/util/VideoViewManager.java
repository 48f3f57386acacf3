/*
 * Finds a video to play: a downloaded file in the videos folder under the app's files directory,
 * or the bundled login_video raw resource when no finished download is there. getVideoString
 * checks the folder's first entry before getVideoUri builds a path from it. getOldName and
 * getNewName name the temporary and final download files in the same folder.
 */
package com.melveren.tivibucep.util;

import android.content.Context;
import android.util.Log;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.application.App;

import java.io.File;

public class VideoViewManager {
    private static final VideoViewManager instance = new VideoViewManager();

    private VideoViewManager() {

    }

    public static VideoViewManager getInstance() {
        return (instance);
    }

    /**
     * Needs at least one file in the folder, which getVideoString checks before calling. It uses
     * the first listFiles entry, and that order is not specified.
     */
    public String getVideoUri() {
        File[] videoContent = getVideoContent();
        return App.getContext().getFilesDir() + "/videos/" + videoContent[0].getName();
    }

    public File[] getVideoContent() {
        File file = getFile();
        File[] listAllFiles = file.listFiles();
        return listAllFiles;
    }

    public File getOldName() {
        File oldName = new File(App.getContext().getFilesDir() + "/videos/temp_video.mp4");
        return oldName;
    }

    public File getNewName() {
        File newName = new File(App.getContext().getFilesDir() + "/videos/video.mp4");
        return newName;
    }

    public File getFile() {
        File file = new File(App.getContext().getFilesDir() + "/videos");
        return file;
    }

    public String getVideoString(Context context) {
        String videoUriString = "";
        VideoViewManager videoViewManager = VideoViewManager.getInstance();
        File[] videoContent = videoViewManager.getVideoContent();
        // Fall back to the bundled video when no finished download is present
        if (videoContent == null || videoContent.length == 0 || !videoContent[0].getName().contains(".mp4") || videoContent[0].getName().contains("temp_")) {
            videoUriString = "android.resource://" + context.getPackageName() + "/" + R.raw.login_video;
        } else {
            videoUriString = videoViewManager.getVideoUri();
            Log.d("uri", videoUriString);
        }
        return videoUriString;
    }
}
