// Stand-in for the VisualOn OSMP player SDK (not served by any registry): the player calls the app makes.
package com.visualon.OSMPPlayer;

import android.graphics.Rect;
import android.view.SurfaceView;

public interface VOCommonPlayer {

    VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam initParam);

    VOOSMPType.VO_OSMP_RETURN_CODE setDeviceCapabilityByFile(String filePath);

    VOOSMPType.VO_OSMP_RETURN_CODE setLicenseContent(byte[] data);

    VOOSMPType.VO_OSMP_RETURN_CODE setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE type);

    VOOSMPType.VO_OSMP_RETURN_CODE setView(SurfaceView view);

    VOOSMPType.VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMLibrary(String libraryName, String apiName);

    VOOSMPType.VO_OSMP_RETURN_CODE addConfiguration(String configuration);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMFilePath(String filePath);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info);

    String getDRMUniqueIdentifier();

    VOOSMPType.VO_OSMP_RETURN_CODE enableCPUAdaptation(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableLowLatencyVideo(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setPresentationDelay(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setInitialBitrate(int bitrate);

    VOOSMPType.VO_OSMP_RETURN_CODE setInitialBufferingTime(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setPlaybackBufferingTime(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setMaxBufferingTime(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setPreference(VOOSMPType.VO_OSMP_PREFERENCE preference);

    VOOSMPType.VO_OSMP_RETURN_CODE setSegmentDownloadRetryCount(int times);

    VOOSMPType.VO_OSMP_RETURN_CODE setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE mode, Rect rect);

    VOOSMPType.VO_OSMP_RETURN_CODE setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO ratio);

    VOOSMPType.VO_OSMP_RETURN_CODE setSurfaceChangeFinished();

    VOOSMPType.VO_OSMP_RETURN_CODE open(String url, VOOSMPType.VO_OSMP_SRC_FLAG flag,
                                        VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam openParam);

    VOOSMPType.VO_OSMP_RETURN_CODE start();

    VOOSMPType.VO_OSMP_RETURN_CODE pause();

    VOOSMPType.VO_OSMP_RETURN_CODE resume(SurfaceView view);

    VOOSMPType.VO_OSMP_RETURN_CODE stop();

    VOOSMPType.VO_OSMP_RETURN_CODE close();

    VOOSMPType.VO_OSMP_RETURN_CODE destroy();

    long setPosition(long position);

    long getPosition();

    long getDuration();

    VOOSMPType.VO_OSMP_STATE getPlayerState();

    int getAudioCount();

    int getVideoCount();

    int getSubtitleCount();

    VOOSMPAssetProperty getAudioProperty(int index);

    VOOSMPAssetProperty getVideoProperty(int index);

    VOOSMPAssetProperty getSubtitleProperty(int index);

    VOOSMPType.VO_OSMP_RETURN_CODE selectAudio(int index);

    VOOSMPType.VO_OSMP_RETURN_CODE selectVideo(int index);

    VOOSMPType.VO_OSMP_RETURN_CODE selectSubtitle(int index);

    VOOSMPType.VO_OSMP_RETURN_CODE enableSubtitle(boolean value);

    VOOSMPType.VO_OSMP_RETURN_CODE commitSelection();
}
