/*
 * Gives the video player a controller with no views of its own, so only the components added to it
 * show.
 */
package com.elmelio.colorful.view;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The details screen's video controller: no layout of its own, its components live in the items.
 */
public class PlayController extends BaseVideoController {

    public PlayController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
