/*
 * Compresses picked media with Luban before the picker gets it back. Each LocalMedia path is
 * turned into a Uri in list order, so Luban's callback index maps straight back to the same list
 * position. The outcome of each file is written into that LocalMedia, and the picker callback
 * fires once the last index is reported.
 */
package com.solderia.rebox.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressEngine implements CompressEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> call) {
        List<Uri> compress = new ArrayList<>();
        for (LocalMedia media : list) {
            String availablePath = media.getAvailablePath();
            Uri uri = PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)
                    ? Uri.parse(availablePath)
                    : Uri.fromFile(new File(availablePath));
            compress.add(uri);
        }
        // One Uri is added per item, so this is true only when the picked list is empty.
        if (compress.size() == 0) {
            call.onCall(list);
            return;
        }
        // Files under Luban's 100 KB threshold are not compressed.
        Luban.with(context)
                .load(compress)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only local image paths are compressed; remote URLs and non-image paths
                        // are filtered out.
                        return (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The extension is kept from the last dot, falling back to ".jpg". For
                        // example, "/x/img.png" gives "CMP_" plus a generated name plus ".png".
                        int indexOf = filePath.lastIndexOf(".");
                        String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                        return com.luck.picture.lib.utils.DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int i, File file) {
                        LocalMedia media = list.get(i);
                        if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
                            media.setCompressed(true);
                            media.setCompressPath(file.getAbsolutePath());
                            // The sandbox path is set to the compressed file only on Android Q and
                            // later; on older versions it is null.
                            media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
                        }
                        // The picker is called back only when the last index succeeds; the error
                        // path below does the same for a failing last item.
                        if (i == list.size() - 1) {
                            call.onCall(list);
                        }
                    }

                    @Override
                    public void onError(int i, Throwable throwable) {
                        // An index of -1 is not tied to any item, so nothing is changed. Otherwise
                        // the item's compressed flag and both paths are cleared.
                        if (i != -1) {
                            LocalMedia media = list.get(i);
                            media.setCompressed(false);
                            media.setCompressPath(null);
                            media.setSandboxPath(null);
                            if (i == list.size() - 1) {
                                call.onCall(list);
                            }
                        }
                    }
                }).launch();
    }
}
