/*
 * Picks a usable file path for a selected LocalMedia, trying the compressed, original, real and
 * plain paths in that order and returning an empty string when all are empty.
 */
package com.solderia.rebox.common.utils;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class PictureSelectorUtil {
    /**
     * media must not be null, since its getters are called directly.
     */
    public static String getImagePath(LocalMedia media) {
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getOriginalPath())) {
            return media.getOriginalPath();
        } else if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        } else if (!TextUtils.isEmpty(media.getPath())) {
            return media.getPath();
        } else {
            return "";
        }
    }
}
