// Stand-in for the VisualOn OSMP player SDK (not served by any registry): the event callback and its event ids.
package com.visualon.OSMPPlayer;

public interface VOCommonPlayerListener {

    enum VO_OSMP_CB_EVENT_ID {
        VO_OSMP_SRC_CB_OPEN_FINISHED, VO_OSMP_CB_PLAYSTATE_CHANGED, VO_OSMP_CB_VIDEO_ASPECT_RATIO,
        VO_OSMP_CB_VIDEO_SIZE_CHANGED, VO_OSMP_CB_PLAY_COMPLETE, VO_OSMP_CB_VIDEO_RENDER_START,
        VO_OSMP_CB_VIDEO_START_BUFFER, VO_OSMP_CB_VIDEO_STOP_BUFFER, VO_OSMP_SRC_CB_DRM_FAIL,
        VO_OSMP_AD_CB_CONTENT_START, VO_OSMP_AD_CB_CONTENT_END, VO_OSMP_CB_ERROR,
        VO_OSMP_SRC_CB_CONNECTION_FAIL, VO_OSMP_SRC_CB_CONNECTION_REJECTED, VO_OSMP_SRC_CB_DOWNLOAD_FAIL,
        VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR, VO_OSMP_SRC_CB_DRM_NOT_SECURE, VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL,
        VO_OSMP_CB_LICENSE_FAIL
    }

    /** The stand-in sends no synchronous events. */
    enum VO_OSMP_CB_SYNC_EVENT_ID { }

    VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj);

    VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID id, int param1, int param2, Object obj);
}
