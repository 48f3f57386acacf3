// Stand-in for the VisualOn OSMP player SDK (not served by any registry): a player that reads the HLS source for its duration and tracks, draws nothing, keeps a position that moves with SystemClock and reports its events on the main thread; no licence check.
package com.visualon.OSMPPlayerImpl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.SurfaceView;

import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;
import com.visualon.OSMPPlayer.VOOSMPAssetProperty;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_STATE;
import com.visualon.OSMPPlayer.VOOSMPVerificationInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VOCommonPlayerImpl implements VOCommonPlayer {

    private static final VO_OSMP_RETURN_CODE NONE = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            setState(VO_OSMP_STATE.VO_OSMP_STATE_STOPPED);
            send(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE, 0, 0);
        }
    };
    private Context context;
    private VOCommonPlayerListener listener;
    private SurfaceView view;
    private VO_OSMP_STATE state = VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED;
    /** Counts opens and closes, so the result of an open that was closed meanwhile is dropped. */
    private int openCount;
    private boolean opened;
    /** In ms; 0 for a live source, which never completes. */
    private long duration;
    /** While playing: the position at playStartedAt. */
    private long position;
    private long playStartedAt;
    /** The tracks the master playlist lists, as audio, video and subtitle lists. */
    private List<List<VOOSMPAssetProperty>> tracks = newTracks();

    @Override
    public VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam initParam) {
        context = initParam.getContext();
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDeviceCapabilityByFile(String filePath) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setLicenseContent(byte[] data) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE type) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setView(SurfaceView view) {
        this.view = view;
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener) {
        this.listener = listener;
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMLibrary(String libraryName, String apiName) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE addConfiguration(String configuration) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMFilePath(String filePath) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info) {
        return NONE;
    }

    /** This device's own id (Settings.Secure.ANDROID_ID); null before init gives a context. */
    @Override
    public String getDRMUniqueIdentifier() {
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableCPUAdaptation(boolean enable) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE enableLowLatencyVideo(boolean enable) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setPresentationDelay(int time) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setInitialBitrate(int bitrate) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setInitialBufferingTime(int time) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setPlaybackBufferingTime(int time) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setMaxBufferingTime(int time) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setPreference(VOOSMPType.VO_OSMP_PREFERENCE preference) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setSegmentDownloadRetryCount(int times) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE mode, Rect rect) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO ratio) {
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setSurfaceChangeFinished() {
        return NONE;
    }

    /**
     * Reads the source on a worker thread, then reports OPEN_FINISHED, or the failure as its
     * event, on the main thread.
     */
    @Override
    public VO_OSMP_RETURN_CODE open(final String url, VOOSMPType.VO_OSMP_SRC_FLAG flag,
                                   VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam openParam) {
        close();
        final int openNumber = openCount;
        setState(VO_OSMP_STATE.VO_OSMP_STATE_OPENING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                VO_OSMP_CB_EVENT_ID failure = null;
                long sourceDuration = 0;
                final List<List<VOOSMPAssetProperty>> sourceTracks = newTracks();
                try {
                    sourceDuration = readDuration(new URL(url), 0, sourceTracks);
                } catch (SourceException e) {
                    failure = e.event;
                } catch (IOException e) {
                    failure = VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL;
                }
                final VO_OSMP_CB_EVENT_ID result = failure;
                final long resultDuration = sourceDuration;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (openNumber != openCount) {
                            return;
                        }
                        if (result != null) {
                            setState(VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED);
                            send(result, 0, 0);
                        } else {
                            opened = true;
                            duration = resultDuration;
                            tracks = sourceTracks;
                            setState(VO_OSMP_STATE.VO_OSMP_STATE_STOPPED);
                            send(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED, 0, 0);
                        }
                    }
                });
            }
        }, "VOCommonPlayerImpl-open").start();
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE start() {
        if (!opened) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        if (state != VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            // Rendering starts anew only from a stop; a paused picture just goes on.
            boolean renderStarts = state == VO_OSMP_STATE.VO_OSMP_STATE_STOPPED;
            playStartedAt = SystemClock.elapsedRealtime();
            setState(VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
            if (renderStarts) {
                send(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START, 0, 0);
            }
            scheduleCompletion();
        }
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE pause() {
        if (!opened) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        if (state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            position = getPosition();
            mainHandler.removeCallbacks(completion);
            setState(VO_OSMP_STATE.VO_OSMP_STATE_PAUSED);
        }
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE resume(SurfaceView view) {
        return setView(view);
    }

    @Override
    public VO_OSMP_RETURN_CODE stop() {
        if (opened) {
            position = 0;
            mainHandler.removeCallbacks(completion);
            setState(VO_OSMP_STATE.VO_OSMP_STATE_STOPPED);
        }
        return NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE close() {
        openCount++;
        opened = false;
        duration = 0;
        position = 0;
        tracks = newTracks();
        mainHandler.removeCallbacks(completion);
        setState(VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED);
        return NONE;
    }

    /** Drops the listener and every event not yet delivered. */
    @Override
    public VO_OSMP_RETURN_CODE destroy() {
        close();
        listener = null;
        view = null;
        mainHandler.removeCallbacksAndMessages(null);
        return NONE;
    }

    @Override
    public long setPosition(long newPosition) {
        if (!opened) {
            return -1;
        }
        position = Math.max(0, duration > 0 ? Math.min(newPosition, duration) : newPosition);
        if (state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            playStartedAt = SystemClock.elapsedRealtime();
            scheduleCompletion();
        }
        return position;
    }

    @Override
    public long getPosition() {
        if (state != VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            return position;
        }
        long current = position + SystemClock.elapsedRealtime() - playStartedAt;
        return duration > 0 ? Math.min(current, duration) : current;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public VO_OSMP_STATE getPlayerState() {
        return state;
    }

    @Override
    public int getAudioCount() {
        return tracks.get(0).size();
    }

    @Override
    public int getVideoCount() {
        return tracks.get(1).size();
    }

    @Override
    public int getSubtitleCount() {
        return tracks.get(2).size();
    }

    @Override
    public VOOSMPAssetProperty getAudioProperty(int index) {
        return tracks.get(0).get(index);
    }

    @Override
    public VOOSMPAssetProperty getVideoProperty(int index) {
        return tracks.get(1).get(index);
    }

    @Override
    public VOOSMPAssetProperty getSubtitleProperty(int index) {
        return tracks.get(2).get(index);
    }

    @Override
    public VO_OSMP_RETURN_CODE selectAudio(int index) {
        return select(0, index);
    }

    @Override
    public VO_OSMP_RETURN_CODE selectVideo(int index) {
        return select(1, index);
    }

    @Override
    public VO_OSMP_RETURN_CODE selectSubtitle(int index) {
        return select(2, index);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSubtitle(boolean value) {
        return NONE;
    }

    /** Nothing is drawn, so a selection changes nothing to apply. */
    @Override
    public VO_OSMP_RETURN_CODE commitSelection() {
        return NONE;
    }

    /** Accepts a track index of the open source, or -1 (automatic) for video. */
    private VO_OSMP_RETURN_CODE select(int kind, int index) {
        boolean known = index >= 0 ? index < tracks.get(kind).size() : index == -1 && kind == 1;
        return known ? NONE : VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
    }

    private static List<List<VOOSMPAssetProperty>> newTracks() {
        List<List<VOOSMPAssetProperty>> lists = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            lists.add(new ArrayList<VOOSMPAssetProperty>());
        }
        return lists;
    }

    private void scheduleCompletion() {
        mainHandler.removeCallbacks(completion);
        if (duration > 0) {
            mainHandler.postDelayed(completion, duration - getPosition());
        }
    }

    private void setState(VO_OSMP_STATE newState) {
        if (state != newState) {
            state = newState;
            send(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED, newState.getValue(), 0);
        }
    }

    /** Events reach the listener later on the main thread, never inside the call that caused them. */
    private void send(final VO_OSMP_CB_EVENT_ID event, final int param1, final int param2) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVOEvent(event, param1, param2, null);
                }
            }
        });
    }

    /**
     * The duration of an HLS source: a master playlist is followed to its first variant; a media
     * playlist lasts the sum of its #EXTINF segments, or 0 when live (no #EXT-X-ENDLIST). The
     * master playlist's audio and subtitle renditions and its variants go into tracks.
     */
    private static long readDuration(URL url, int depth, List<List<VOOSMPAssetProperty>> tracks) throws IOException {
        URLConnection connection = url.openConnection();
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_REJECTED);
            } else if (code != HttpURLConnection.HTTP_OK) {
                throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DOWNLOAD_FAIL);
            }
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (line == null || !line.trim().startsWith("#EXTM3U")) {
                throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR);
            }
            double seconds = 0;
            boolean ended = false;
            boolean variantFollows = false;
            URL firstVariant = null;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring("#EXTINF:".length()).split(",")[0]);
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    ended = true;
                } else if (line.startsWith("#EXT-X-MEDIA:")) {
                    String type = attribute(line, "TYPE");
                    VOOSMPAssetProperty track = new VOOSMPAssetProperty().put("description", attribute(line, "NAME"))
                            .put("language", attribute(line, "LANGUAGE")).put("type", type);
                    if ("AUDIO".equals(type)) {
                        tracks.get(0).add(track);
                    } else if ("SUBTITLES".equals(type)) {
                        tracks.get(2).add(track);
                    }
                } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                    variantFollows = true;
                    String resolution = attribute(line, "RESOLUTION");
                    tracks.get(1).add(new VOOSMPAssetProperty().put("bitrate", attribute(line, "BANDWIDTH"))
                            .put("codec", attribute(line, "CODECS"))
                            .put("width", resolution == null ? null : resolution.split("x")[0])
                            .put("height", resolution == null ? null : resolution.split("x")[1]));
                } else if (variantFollows && !line.isEmpty() && !line.startsWith("#") && depth == 0 && firstVariant == null) {
                    firstVariant = new URL(url, line);
                }
            }
            if (firstVariant != null) {
                return readDuration(firstVariant, depth + 1, tracks);
            }
            return ended ? Math.round(seconds * 1000) : 0;
        } catch (NumberFormatException e) {
            throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR);
        }
    }

    private static String attribute(String line, String name) {
        Matcher matcher = Pattern.compile("[:,]" + name + "=(\"([^\"]*)\"|[^,]*)").matcher(line);
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
    }

    private static class SourceException extends IOException {
        final VO_OSMP_CB_EVENT_ID event;

        SourceException(VO_OSMP_CB_EVENT_ID event) {
            super(event.name());
            this.event = event;
        }
    }
}
