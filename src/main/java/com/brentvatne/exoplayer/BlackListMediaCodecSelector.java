/*
 * Builds the decoder list for ExoPlayer by querying MediaCodecUtil with the same mime type and
 * secure/tunneling flags, then copying every result except excluded names into a new list in the
 * original order.
 */
package com.brentvatne.exoplayer;

import android.os.Build;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;

public class BlackListMediaCodecSelector implements MediaCodecSelector {
    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException{
        // This essentially calls the default implementation, but filters out blacklisted media codecs.
        List<MediaCodecInfo> mediaCodecInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        List<MediaCodecInfo> mediaCodecInfos1 = new ArrayList<>();
        for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
            // The first name is excluded on every device, and the second only when Build.MODEL
            // equals "V2205" exactly; both name matches are case-sensitive.
            if (!("OMX.MTK.VIDEO.DECODER.AVC.secure".equals(mediaCodecInfo.name)) &&
                !((Build.MODEL.equals("V2205")) && ("OMX.qcom.video.decoder.avc".equals(mediaCodecInfo.name)))) {
                mediaCodecInfos1.add(mediaCodecInfo);
            }
        }

        // If every decoder was excluded, this returns an empty list, not null.
        return mediaCodecInfos1;
    }
}
