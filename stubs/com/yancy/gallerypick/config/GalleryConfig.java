// Stand-in for the GalleryPick library, which no registry serves: only what this app calls.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.List;

/**
 * How the gallery is opened: who draws its pictures and who hears the choice. This stand-in picks
 * one picture, uncropped, with no camera, so the other options are taken and not kept.
 */
public class GalleryConfig {

    private ImageLoader imageLoader;
    private IHandlerCallBack iHandlerCallBack;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public static class Builder {

        private final GalleryConfig config = new GalleryConfig();

        public Builder imageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            config.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        public Builder crop(boolean crop) {
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
