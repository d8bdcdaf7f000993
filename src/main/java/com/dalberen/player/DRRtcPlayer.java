/*
 * Wraps a native RTC stream player for Android and relays its events to a status callback. init
 * picks H265 or H264 and hard or soft decoding, creates the native player with the Java video,
 * audio and hardware decoder components, and installs a Handler whose messages restart or stop the
 * stream. play and stop change the isRunning flag under the object's lock, which the native
 * message callbacks and the connect message also hold, so those events are dropped once stopping
 * begins. init must run before play, setRenderParameters and setRendererBinder, because it fixes
 * the decoder choice and the handler that serves messages.
 */
package com.dalberen.player;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;

import com.dalberen.config.DRRtcConfig;
import com.dalberen.model.DRRtcInputConfig;
import com.dalberen.model.DRRtcInputParameters;
import com.dalberen.model.DRRtcVideoConfig;
import com.dalberen.utils.DRSystemUtils;

public class DRRtcPlayer implements IDRPlayerCallback {
	//视频配置项
	private DRRtcVideoConfig autoAdjustVideoConfig;
	/**
	 * Reused for every bitrate and FPS command, with its cmd and param overwritten on each call,
	 * while autoAdjustVideoConfig above carries only the auto-adjust switch.
	 */
	private DRRtcVideoConfig changeVideoConfig;
	
	private IDRPlayerStatusCallback statusCallback;
	/**
	 * Native player; Create in init hands it the four components below together with the
	 * hard-decoder flag.
	 */
	private DRPlayerJni player = new DRPlayerJni();

	private DRVideoPlayer videoPlayer = new DRVideoPlayer();
	private DRAudioTrackPlayer audioPlayer = new DRAudioTrackPlayer();
	private DRVideoHardDecoder videoHardDecoder = new DRVideoHardDecoder();
	private DRVideoHardPlayer videoHardPlayer = new DRVideoHardPlayer();

	private DRPlayerRendererBinder playerRendererBinder;
	
	//一些事例对象或者相关变量存储情况
	private Handler handler = new Handler();
	//播放器是运行状态
	private boolean isRunning = false;
	//是否使用硬件解码器
	private boolean useHardDecoder = false;
	//是否使用H265解码
	private boolean useHevcDecoder;

	//handler的消息情况
	private final int MSG_CONNECT = 0;
	/**
	 * MSG_DISCONNECT stops the native player on the handler thread and clears isDisconnecting.
	 */
	private final int MSG_DISCONNECT = 1;
	/**
	 * MSG_STATUS reposts a copy of itself every 3000 ms until stop removes it from the queue.
	 */
	private final int MSG_STATUS = 2;
	
	//用来检查当前是否在释放
	private boolean isDisconnecting = false;

	/**
	 * Lazily creates both configs so the change methods can write into them.
	 */
	private void checkVideoConfig() {
		if (autoAdjustVideoConfig == null)
			autoAdjustVideoConfig = new DRRtcVideoConfig();
		if (changeVideoConfig == null)
			changeVideoConfig = new DRRtcVideoConfig();
	}

	private void destroy() {
		player.Destroy();
	}

	/**
	 * 设置部分信息
	 * @param settings
	 */
	private void setRtcPlayerSettings(String settings) {
		player.SetRtcPlayerSettings(settings);
	}

	/**
	 * Asks the native side to play; on failure it calls Stop(false) so a failed attempt is not
	 * left half started, and returns the native result.
	 */
	private boolean start() {
		//通知Native进行Player的播放
		boolean ret = player.Play();
		if (!ret) {
			player.Stop(false);
		}
		return ret;
	}

	//流编码器自动调节
	public void autoAdjustCmd(boolean autoAdjust) {
		// Only fills in the config; nothing reaches the native player until a caller passes its
		// string to VideoStreamerSettings.
		if (autoAdjustVideoConfig == null)
			autoAdjustVideoConfig = new DRRtcVideoConfig();

		autoAdjustVideoConfig.setCmd(DRRtcInputConfig.Rtc_Cmd_AutoAdjust);
		if (autoAdjust)
			autoAdjustVideoConfig.setParam(DRRtcInputConfig.Rtc_AutoAdjust_Open);
		else 
			autoAdjustVideoConfig.setParam(DRRtcInputConfig.Rtc_AutoAdjust_Close);
	}
	
	//关闭流编码器自动调节并设置码率
	public void changeBitrate(int bitrate) {
		checkVideoConfig();
		if (player != null) {
			// The close command is sent before the new bitrate, so the last command the streamer
			// receives is the fixed value.
			autoAdjustCmd(false);
			player.VideoStreamerSettings(autoAdjustVideoConfig.toString());
			changeVideoConfig.setCmd(DRRtcInputConfig.Rtc_Cmd_ChangeBitrate);
			changeVideoConfig.setParam(bitrate);
			player.VideoStreamerSettings(changeVideoConfig.toString());
		}
	}
	
	//关闭流编码器自动调节并设置FPS
	public void changeFps(int fps) {
		checkVideoConfig();
		if (player != null) {
			// Same two-command sequence as changeBitrate, with the FPS command in place of the
			// bitrate one.
			autoAdjustCmd(false);
			player.VideoStreamerSettings(autoAdjustVideoConfig.toString());
			changeVideoConfig.setCmd(DRRtcInputConfig.Rtc_Cmd_ChangeFps);
			changeVideoConfig.setParam(fps);
			player.VideoStreamerSettings(changeVideoConfig.toString());
		}
	}

	/**
	 * 设置Binder的渲染方向
	 * @param renderOrientationMode
	 */
	public void changeRenderOrientationMode(DRRtcConfig.RenderOrientationMode renderOrientationMode) {
		if (playerRendererBinder != null) {
			playerRendererBinder.changeRenderOrientationMode(renderOrientationMode);
		}
	}
	
	public boolean getMute() {
		// Reports unmuted once stop has dropped the audio player.
		return audioPlayer != null && audioPlayer.getMute();
	}

	/**
	 * 初始化
	 * @param statusCallback
	 * @param inputParams
	 * @return
	 */
	public boolean init(IDRPlayerStatusCallback statusCallback, DRRtcInputParameters inputParams) {
		//表明本次是否使用H265进行解码
		boolean useH265 = DRSystemUtils.isH265HWDecoderSupport() && inputParams.getVideotype() == DRRtcInputConfig.Rtc_VideoType_H265;

		// H265 is used only when the stream asks for it and the device has a hardware H265
		// decoder; otherwise the request is downgraded to H264 and the escaped datatype field in
		// the parameter string is rewritten from 2 to 1 to match.
		if (!useH265) {
			inputParams.setVideotype(DRRtcInputConfig.Rtc_VideoType_H264);
			inputParams.setParam(inputParams.getParam().replace("\\\"datatype\\\":2", "\\\"datatype\\\":1"));
		}

		setUseHevcDecoder(useH265);
		this.statusCallback = statusCallback;
		
		// Auto mode picks hard decoding only when supportHardDecoder accepts the chosen codec,
		// hard mode forces it, and any other mode leaves the flag as it was.
		if (DRRtcConfig.decodeMode == DRRtcConfig.DecodeMode.DecodeModeAuto) {
			//检查设备是否支持硬解码
			boolean isSupport = DRVideoHardDecoder.supportHardDecoder(useH265);
			if (isSupport) {
				useHardDecoder = true;
			}
		} else if (DRRtcConfig.decodeMode == DRRtcConfig.DecodeMode.DecodeModeHard) {
			useHardDecoder = true;
		}
		

		// The hardware decoder is sized from the input before Create hands it to the native
		// player.
		videoHardDecoder.setVideoWidth(inputParams.getWidth());
		videoHardDecoder.setVideoHeight(inputParams.getHeight());
		
		//选择使用VideoPlayer或者VideoHardPlayer
		boolean ret = player.Create(this, useHardDecoder, videoPlayer, audioPlayer, videoHardDecoder, videoHardPlayer);
		
		//设置播放器的相关信息
		setRtcPlayerSettings(inputParams.toString());

		// Replaces the handler made at construction, which has no handleMessage; Handler() binds
		// to the calling thread's Looper, so init needs a thread that has one.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_CONNECT:
					// msg.obj is this player, so this is the same lock play and stop take; a stop
					// that got in first leaves isRunning false and the restart is skipped.
					synchronized (msg.obj) {
						if (isRunning) {
							//进行停止和重新命令的执行
							player.Stop(false);
							DRRtcPlayer.this.start();
						}
					}
					break;
				case MSG_DISCONNECT:
					//释放连接
					player.Stop(false);
					isDisconnecting = false;
					break;
				case MSG_STATUS:
					// The message is copied because the Looper recycles the original after
					// handleMessage returns; resending the copy after 3000 ms keeps the loop
					// going.
					final Message tmpMsg = Message.obtain(msg);
					//维护一个一直发送的消息
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							handler.sendMessage(tmpMsg);
						}}, 3000);
					break;
				default:
					break;
				}
			}
		};
		return ret;
	}

	public boolean isUseHevcDecoder() {
		return useHevcDecoder;
	}
	
	//回调函数部分
	@Override
	public void onConnect(DRPlayerJni player) {
		// Lifecycle events are forwarded without the running check, so they still arrive before
		// play or after stop.
		if (statusCallback != null) {
			statusCallback.onConnect(this);
		}	
	}

	@Override
	public void onDisconnect(DRPlayerJni player) {
		if (statusCallback != null) {
			statusCallback.onDisconnect(this);
		}	
	}

	@Override
	public void onInit(DRPlayerJni player) {
		if (statusCallback != null) {
			statusCallback.onInit(this);
		}	
	}

	@Override
	public void onPlayerLocalMessage(int format, int maxLen, float progress) {
		synchronized(this) {
			// Events are dropped while stopped or disconnecting; holding the lock keeps the check
			// and the callback together against a concurrent stop.
			if (!isRunning || isDisconnecting) {
				return;
			}
			if (statusCallback != null) {
				statusCallback.onLocalMessage(this, format, maxLen, progress);
			}
		}
	}

	@Override
	public void onPlayerReceiveFirstVideoFrame(DRPlayerJni player, long skiptime) {
		synchronized (this) {
			// Same guard as onPlayerLocalMessage.
			if (!isRunning || isDisconnecting) {
				return;
			}
			if (statusCallback != null)
			{
				statusCallback.onReceiveFirstVideoFrame(this, skiptime);
			}
		}
	}

	@Override
	public void onPlayerRemoteMessage(DRPlayerJni player, String remoteMessage) {
		synchronized (this) {
			if (!isRunning || isDisconnecting) {
				return;
			}
			if (statusCallback != null)
			{
				statusCallback.onRemoteMessage(this, remoteMessage);
			}
		}
	}
	
	//其他对外函数部分
	
	public boolean play() {
		boolean ret = true;

		synchronized (this) {
			// A second call while running returns false and posts nothing.
			if (!isRunning) {
				isRunning = true;
			} else {
				ret = false;
			}
		}

		if (ret) {
			// The restart goes through the handler, so start runs on the handler's thread rather
			// than the caller's; the posted runnable itself only queues MSG_CONNECT.
			handler.post(new Runnable() {
				public void run() {
					Message message = Message.obtain();
					message.what = MSG_CONNECT;
					message.obj = DRRtcPlayer.this;
					handler.sendMessage(message);
				}});
		}
		
		return ret;
	}

	/**
	 * 是否打开播放前的帧缓存
	 * @param openCacheFrameBeforePlay
	 */
	@Deprecated
	public void setCacheFrameBeforePlay(boolean openCacheFrameBeforePlay) {
		if (player != null) {
			player.SetOpenCacheFrameBeforePlay(openCacheFrameBeforePlay);
		}
	}

	/**
	 * 设置缓存策略
	 * @param cacheStrategyType
	 */
	public void setCacheStrategyType(int cacheStrategyType) {
		if (player != null) {
			player.SetCacheStrategyType(cacheStrategyType);
		}
	}

	/**
	 * 播放前是否等待缓存
	 * @param isWaitForCacheBeforeBeforePlay
	 */
	@Deprecated
	public void setIsWaitForCacheBeforeBeforePlay(boolean isWaitForCacheBeforeBeforePlay) {
		if (player != null) {
			player.SetIsWaitForCacheBeforeBeforePlay(isWaitForCacheBeforeBeforePlay);
		}
	}
	
	public void setMute(boolean isMute) {
		if (audioPlayer != null) {
			audioPlayer.setMute(isMute);
		}
	}

	/**
	 * 设置存储数据的位置
	 * @param recordSourceVideo
	 */
	public void setRecordSourceVideoInDumper(String recordSourceVideo) {
		if (player != null) {
			player.SetRecordSourceVideoInDumper(recordSourceVideo);
		}
	}

	/**
	 * 设置渲染参数
	 * @param videoView 视频界面
	 * @param fillMode 填充模式
	 * @param renderOrientationMode 渲染方向
	 */
	public void setRenderParameters(GLSurfaceView videoView, DRRtcConfig.FillMode fillMode, DRRtcConfig.RenderOrientationMode renderOrientationMode) {
		//首先设置入
		playerRendererBinder = new DRPlayerRendererBinder(videoView, fillMode, isUseHevcDecoder());
		// The binder goes to the player matching the decoder choice made in init, so init must
		// come first.
		if (useHardDecoder) {
			videoHardPlayer.setRendererBinder(playerRendererBinder);
		} else {
			videoPlayer.setRendererBinder(playerRendererBinder);
		}
		//然后调用渲染方向
		playerRendererBinder.setRenderOrientationMode(renderOrientationMode);
	}

	/**
	 * Attaches an externally built binder without storing it, so changeRenderOrientationMode does
	 * not reach it.
	 */
	public void setRendererBinder(DRPlayerRendererBinder playerRendererBinder) {
		if (useHardDecoder) {
			videoHardPlayer.setRendererBinder(playerRendererBinder);
		} else {
			videoPlayer.setRendererBinder(playerRendererBinder);
		}
	}
	
	/**
	 * 播放前是否等待同步
	 * @param syncFrameBeforePlay
	 */
	@Deprecated
	public void setSyncFrameBeforePlay(boolean syncFrameBeforePlay) {
		if (player != null) {
			player.SetSyncFrameBeforePlay(syncFrameBeforePlay);
		}
	}

	public void setUseHevcDecoder(boolean isUseHevcDecoder) {
		// The flag is pushed to the hardware decoder as well as kept here, and setRenderParameters
		// reads it back when building the binder.
		videoHardDecoder.SetUseHevcCodec(isUseHevcDecoder);
		this.useHevcDecoder = isUseHevcDecoder;
	}

	/**
	 * isRunning is cleared under the lock before anything else, so a connect message already in
	 * progress skips its restart and the guarded callbacks stop forwarding; MSG_DISCONNECT is not
	 * removed.
	 */
	public void stop(boolean isSaveLastFrame) {
		synchronized (this) {
			//停止运行
			isRunning = false;
		}
		
		//删掉两个消息
		handler.removeMessages(MSG_CONNECT);
		handler.removeMessages(MSG_STATUS);

		//停止播放器
		player.Stop(isSaveLastFrame);
		
		//停止音频播放器
		if (audioPlayer != null) {
			audioPlayer.stop();
		}
		
		//销毁播放器
		destroy();
		
		// References are released only after Stop and Destroy have run on the native side.
		if (playerRendererBinder != null) {
			playerRendererBinder = null;
		}
		
		// Afterwards the players are null. setRenderParameters relies on them.
		if (videoPlayer != null) {
			videoPlayer = null;
		}
		if (videoHardPlayer != null) {
			videoHardPlayer = null;
		}
		
		if (videoHardDecoder != null) {
			videoHardDecoder = null;
		}
		
		if (audioPlayer != null) {
			audioPlayer = null;
		}
	}

	/**
	 * 编码器参数设置
	 * @param config
	 */
	public void videoStreamerSettings(DRRtcVideoConfig config) {
		// The config is passed as its toString() form, as in changeBitrate and changeFps.
		if (player != null) {
			player.VideoStreamerSettings(config.toString());
		}
	}
}
