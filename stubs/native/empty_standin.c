/* Stand-in for libopus.so, libyjrtc.so and librtccommon.so, which DRPlayerJni loads next to
 * libDeerRtcKit.so (see drplayer_standin.c): nothing calls into them from Java, so they are empty. */
