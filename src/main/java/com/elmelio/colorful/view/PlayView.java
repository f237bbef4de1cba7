/*
 * Serves as a player control component that shows a cover image over an item's video. The
 * controller calls onPlayStateChanged on every state change. The cover is hidden when playback
 * starts and shown again when the player returns to idle. The other callbacks are left empty
 * because this component only reacts to the play state.
 */
package com.elmelio.colorful.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelio.colorful.databinding.LayoutPlayControllerBinding;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The cover (iv_frame) of an item: shown until its video plays, and again once the player is released.
 */
public class PlayView extends FrameLayout implements IControlComponent {
    private final LayoutPlayControllerBinding mBinding;

    public PlayView(@NonNull Context context) {
        this(context, null);
    }

    public PlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach true places the layout's root inside this FrameLayout.
        mBinding = LayoutPlayControllerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        // Returning itself makes the controller add this view as the component.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Other states, such as preparing, paused or buffering, leave the cover as it is. A pause
        // after playback therefore keeps it hidden.
        if (playState == VideoView.STATE_IDLE) {
            mBinding.ivFrame.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            mBinding.ivFrame.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
