// Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (GSYVideoPlayer, which no
// registry serves): a player view over android.media.MediaPlayer. A subclass gives the layout
// (getLayoutId); the views it finds there by id (surface_container, progress, current, total,
// loading, layout_bottom) are optional. The start icon toggles play and pause; the seek bar
// (0..100) seeks. Touch gestures (seek, volume and brightness dialogs) are not reproduced.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.lib.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Playback moves through setState, which is the only place the 300 ms progress task is cancelled
 * and posted again. setUp stores the source and resets to NORMAL, and clickStartIcon then starts
 * playback. startPlayLogic frees any old player, adds a fresh TextureView and MediaPlayer, and
 * prepares it asynchronously. Once prepared, the player enters PLAYING, which starts the progress
 * task and the 2.5 s timer that hides the bottom bar. For example, position 45000 of 180000 ms
 * shows progress 25 with the times "00:45" and "03:00". releasePlayer frees the player, the
 * texture view and the surface before each new source or start.
 */
public abstract class StandardGSYVideoPlayer extends FrameLayout
        implements TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    /**
     * No state 3 is defined or entered here, so a stall while playing keeps the state at PLAYING
     * and the loading view stays hidden.
     */
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL_MS = 300;
    private static final int DISMISS_CONTROL_MS = 2500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** Kept for callers; no mobile-network prompt is shown here. */
    protected boolean mNeedShowWifiTip = true;
    protected String mUrl;

    protected ViewGroup mTextureViewGroup;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;
    protected ViewGroup mBottomContainer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private TextureView textureView;
    private Surface surface;
    private int bufferPercent;
    private boolean touchingSeek;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || mCurrentState != CURRENT_STATE_PLAYING) return;
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            setProgressAndTime(duration > 0 ? (int) (position * 100L / duration) : 0, bufferPercent,
                    position, duration, false);
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final Runnable dismissControl = () -> {
        if (mBottomContainer != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mBottomContainer.setVisibility(View.INVISIBLE);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag is ignored in this stub, while GSYVideoPlayer uses it to mark the instance as its
     * full-screen player.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mTextureViewGroup = findViewById(R.id.surface_container);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mLoadingProgressBar = findViewById(R.id.loading);
        mBottomContainer = findViewById(R.id.layout_bottom);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mLoadingProgressBar != null) mLoadingProgressBar.setVisibility(View.GONE);
        setOnClickListener(v -> {
            if (mBottomContainer != null) mBottomContainer.setVisibility(View.VISIBLE);
            if (mCurrentState == CURRENT_STATE_PLAYING) startDismissControlViewTimer();
        });
    }

    public abstract int getLayoutId();

    /** The source to play; called by GSYVideoOptionBuilder.build. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay and title are ignored here; GSYVideoPlayer uses them to cache the media
        // while it plays and to show the title text.
        releasePlayer();
        mUrl = url;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts, pauses or resumes, by the current state. */
    protected void clickStartIcon() {
        if (mUrl == null || mUrl.isEmpty()) return;
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                player.pause();
                setState(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                player.start();
                setState(CURRENT_STATE_PLAYING);
                break;
            default:
        }
    }

    private void startPlayLogic() {
        releasePlayer();
        if (mTextureViewGroup != null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            mTextureViewGroup.addView(textureView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            if (surface != null) p.setSurface(surface);
            p.start();
            setState(CURRENT_STATE_PLAYING);
        });
        mp.setOnCompletionListener(p -> setState(CURRENT_STATE_AUTO_COMPLETE));
        mp.setOnErrorListener((p, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
        mp.setOnBufferingUpdateListener((p, percent) -> bufferPercent = percent);
        try {
            mp.setDataSource(getContext(), Uri.parse(mUrl));
            setState(CURRENT_STATE_PREPAREING);
            mp.prepareAsync();
        } catch (Exception e) {
            setState(CURRENT_STATE_ERROR);
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        handler.removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                setLoading(true);
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                handler.post(progressTask);
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                int duration = player != null ? player.getDuration() : 0;
                setProgressAndTime(100, 100, duration, duration, true);
                changeUiToCompleteShow();
                break;
            default:
                changeUiToNormal();
        }
    }

    private void setLoading(boolean show) {
        if (mLoadingProgressBar != null) mLoadingProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void changeUiToNormal() {
        setLoading(false);
        if (mBottomContainer != null) mBottomContainer.setVisibility(View.VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setLoading(false);
    }

    protected void changeUiToPauseShow() {
        setLoading(false);
        if (mBottomContainer != null) mBottomContainer.setVisibility(View.VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setLoading(false);
        if (mBottomContainer != null) mBottomContainer.setVisibility(View.VISIBLE);
    }

    /** Shows the progress (0..100) on the seek bar and the times (ms) on the time texts. */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime,
                                      boolean forceChange) {
        if (mProgressBar != null && (!touchingSeek || forceChange)) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
    }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void showBrightnessDialog(float percent) {
    }

    /** Hides the bottom controls a while after playback starts; a tap shows them again. */
    protected void startDismissControlViewTimer() {
        handler.removeCallbacks(dismissControl);
        handler.postDelayed(dismissControl, DISMISS_CONTROL_MS);
    }

    public boolean isInPlayingState() {
        return mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    /** Stops and frees the player. */
    public void release() {
        releasePlayer();
        setState(CURRENT_STATE_NORMAL);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(dismissControl);
        if (player != null) {
            player.release();
            player = null;
        }
        if (textureView != null && mTextureViewGroup != null) mTextureViewGroup.removeView(textureView);
        textureView = null;
        if (surface != null) surface.release();
        surface = null;
        bufferPercent = 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) player.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchingSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingSeek = false;
        if (player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            player.seekTo((int) ((long) seekBar.getProgress() * player.getDuration() / seekBar.getMax()));
        }
    }
}
