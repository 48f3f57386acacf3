// Stand-in for the VisualOn OSMP player SDK (not served by any registry): the enums its callers name.
package com.visualon.OSMPPlayer;

public class VOOSMPType {

    public enum VO_OSMP_PLAYER_ENGINE { VO_OSMP_VOME2_PLAYER }

    public enum VO_OSMP_RETURN_CODE { VO_OSMP_ERR_NONE, VO_OSMP_ERR_STATUS }

    public enum VO_OSMP_STATE {
        VO_OSMP_STATE_INITIALIZED(1), VO_OSMP_STATE_OPENING(2), VO_OSMP_STATE_PLAYING(3),
        VO_OSMP_STATE_PAUSED(4), VO_OSMP_STATE_STOPPED(5);

        private final int value;

        VO_OSMP_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_STATE valueOf(int value) {
            for (VO_OSMP_STATE state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return VO_OSMP_STATE_INITIALIZED;
        }
    }

    public enum VO_OSMP_ASPECT_RATIO {
        VO_OSMP_RATIO_ORIGINAL;

        public static VO_OSMP_ASPECT_RATIO valueOf(int value) {
            return VO_OSMP_RATIO_ORIGINAL;
        }
    }

    public enum VO_OSMP_RENDER_TYPE { VO_OSMP_RENDER_TYPE_NATIVE_WINDOW }

    public enum VO_OSMP_SRC_FLAG { VO_OSMP_FLAG_SRC_OPEN_ASYNC }

    public enum VO_OSMP_SRC_FORMAT { VO_OSMP_SRC_AUTO_DETECT }

    public enum VO_OSMP_DECODER_TYPE {
        VO_OSMP_DEC_VIDEO_SW(0x01), VO_OSMP_DEC_AUDIO_SW(0x10);

        private final int value;

        VO_OSMP_DECODER_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_ZOOM_MODE { VO_OSMP_ZOOM_FITWINDOW }

    public enum VO_OSMP_PREFERENCE {
        VO_OSMP_PREF_BA_START_FAST, VO_OSMP_PREF_IFRAME_ONLY_DEFAULT_FPS,
        VO_OSMP_PREF_SEI_POST_PROCESS_LOW_RES_ENHANCEMENT_ON, VO_OSMP_PREF_NO_STOP_KEEP_LAST_FRAME,
        VO_OSMP_PREF_SEEK_PRECISE, VO_OSMP_PREF_SELECT_AUDIO_SWITCH_IMMEDIATELY,
        VO_OSMP_PREF_SELECT_SUBTITLE_SWITCH_IMMEDIATELY, VO_OSMP_PREF_CONNECTION_IPV4_PRIOR,
        VO_OSMP_PREF_HTTP_DOWNLOAD_FAILURE_CB_WITHOUT_PAYLOAD
    }
}
