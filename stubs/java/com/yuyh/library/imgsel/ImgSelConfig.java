// Stand-in for yuyh ImageSelector 2.0's ImgSelConfig (not served): the settings ImgSelActivity reads.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Color;

public class ImgSelConfig {
    boolean multiSelect = true;
    boolean rememberSelected = true;
    String btnText = "确定";
    int btnTextColor = Color.WHITE;
    int statusBarColor = Color.rgb(63, 81, 181);
    String title = "图片";
    int titleColor = Color.WHITE;
    int titleBgColor = Color.rgb(63, 81, 181);
    String allImagesText = "所有图片";
    boolean needCamera = true;
    boolean needCrop;
    int aspectX = 1, aspectY = 1, outputX = 400, outputY = 400;
    int maxNum = 9;
    ImageLoader loader;

    public static class Builder {
        private final ImgSelConfig c = new ImgSelConfig();

        public Builder(Context context, ImageLoader loader) {
            c.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            c.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            c.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnText(String btnText) {
            c.btnText = btnText;
            return this;
        }

        public Builder btnTextColor(int color) {
            c.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            c.statusBarColor = color;
            return this;
        }

        public Builder title(String title) {
            c.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            c.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            c.titleBgColor = color;
            return this;
        }

        public Builder allImagesText(String text) {
            c.allImagesText = text;
            return this;
        }

        /**
         * This value is only stored. ImgSelActivity here never offers a camera entry, while the
         * library's picker shows one at the head of the grid when this is true.
         */
        public Builder needCamera(boolean needCamera) {
            c.needCamera = needCamera;
            return this;
        }

        /** Crop is not done here: the chosen path is returned as is. */
        public Builder needCrop(boolean needCrop) {
            c.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            c.aspectX = aspectX;
            c.aspectY = aspectY;
            c.outputX = outputX;
            c.outputY = outputY;
            return this;
        }

        public Builder maxNum(int maxNum) {
            c.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return c;
        }
    }
}
