/*
 * Wraps one lazily created MediaPlayer and forwards its events to an optional OnOperationListener.
 * startPlayAudio creates the player if needed, resets it, sets the source and prepares it;
 * onPrepared starts playback and begins a handler tick that reports the position about once a
 * second. The tick is cancelled on stop, completion, error and the next start, and an error also
 * releases the player, so the next start builds a new one. The Handler is created in the
 * constructor and so is bound to the Looper of the thread that builds this object.
 */
package com.calneza.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

public final class AudioUtils   implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private Runnable doUpdatePos = null;
	private Handler mHandler = null;
	protected LoggerUtils log=LoggerUtils.getInstance(getClass());
	protected MediaPlayer mPlayer;
	protected Context mContext;
	/**播放状态监听器*/
	protected OnOperationListener onOperationListener=null;

	public AudioUtils(Context mContext) {
		super();
		this.mContext = mContext;
		this.mHandler=new Handler();
		doUpdatePos=new Runnable() {
			public void run() {
				if (onOperationListener != null && mPlayer != null) {
					onOperationListener.onUpdatePos(mPlayer.getCurrentPosition());
				}
				// Reposts itself, so ticks continue until removeCallbacks in stopPlayAudio,
				// onCompletion, onError or the next startPlayAudio.
				mHandler.postDelayed(this, 1000);
			}
		};
	}

	/**
	 * Registers this object for all four player callbacks only when creating a player; repeated
	 * calls keep the existing one.
	 */
	public void mPlayerInit(){
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnBufferingUpdateListener(this);
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnErrorListener(this);
		}
	}
	/**
	 * Setting the field to null makes the next mPlayerInit build a fresh player.
	 */
	public void mPlayerRelease(){
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**从SD卡播放本地音频*/
	public void startPlayAudio(String filePath) {
		startPlayAudio(true,filePath,null);
	}
	/**播放指定Url的音频,可以是网络,可以是本地,甚至可以是ＳＤ卡*/
	public void startPlayAudio(Uri url) {
		startPlayAudio(false,null,url);
	}
	/**
	 *
	 * @param islocal
	 * @param filePath 可以是本地文件,但请注意权限,或：http://地址
	 */
	protected void startPlayAudio(boolean islocal,String filePath, Uri url) {
		// Needed because mPlayerRelease, also called from onError, leaves mPlayer null.
		mPlayerInit();
		// The previous track's position updates end here; onPrepared starts them again.
		mHandler.removeCallbacks(doUpdatePos);
		try {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.reset();
			if (islocal)
				mPlayer.setDataSource(filePath);
			else
				mPlayer.setDataSource(mContext, url);
			mPlayer.prepare();
		} catch (Exception e) {
			log.LOG("startPlayAudio", e);
			if(onOperationListener!=null) onOperationListener.onError();
		}
	}
	public void stopPlayAudio(){
		mHandler.removeCallbacks(doUpdatePos);
		if (mPlayer != null && mPlayer.isPlaying())
			mPlayer.stop();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if(onOperationListener!=null) onOperationListener.beforePrepared(mp);
		mp.start();//开始播放
		mHandler.postDelayed(doUpdatePos, 1000);// 每秒钟更新
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {//更新进度
		if(onOperationListener!=null)  onOperationListener.onBufferingUpdate(mp, percent);
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The listener hears the error before the tick stops and the player is released, so mp has
		// not been released yet during the call.
		if(onOperationListener!=null)  onOperationListener.onError(mp, what, extra);
		mHandler.removeCallbacks(doUpdatePos);
		mPlayerRelease();
		return false;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		if(onOperationListener!=null) onOperationListener.onCompletion(mp);
		mHandler.removeCallbacks(doUpdatePos);
	}


	/**
	 * Only one listener is held; every callback checks it for null, so null turns notifications
	 * off.
	 */
	public void setOnOperationListener(OnOperationListener onOperationListener) {
		this.onOperationListener = onOperationListener;
	}
	public static interface OnOperationListener {
		/**播放准备工作前,可作一些处理*/
		public void beforePrepared(MediaPlayer mp);/**播放准备失败*/
		public void onError();/**播放失败*/
		public void onError(MediaPlayer mp, int what, int extra);
		public void onUpdatePos(int pos);public void onCompletion(MediaPlayer mp);
		public void onBufferingUpdate(MediaPlayer mp, int percent);

	}

}
