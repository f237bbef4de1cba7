/*
 * Supplies the video player with a TextureRenderView for each video it renders; create() returns a
 * new factory.
 */
package com.elmelio.colorful.view;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

public class VideoRenderViewFactory extends RenderViewFactory {

    public static VideoRenderViewFactory create() {
        return new VideoRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}
