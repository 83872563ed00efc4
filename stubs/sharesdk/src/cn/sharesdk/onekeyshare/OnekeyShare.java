// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), the share sheet: hands the title, text and
// image (given, read from a file or drawn from a view) to Android's own share chooser (ACTION_SEND); the
// image goes through MediaStore.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

    private String title;
    private String text;
    private Bitmap image;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageData(Bitmap image) {
        this.image = image;
    }

    /** The image to share, from a file. */
    public void setImagePath(String path) {
        this.image = path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The image to share is a picture of the view as it is drawn now. */
    public void setViewToShare(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        this.image = bitmap;
    }

    /** This share sheet shows no toast of its own, so there is none to hide. */
    public void setDisappearShareToast(boolean disappear) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        try {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, text);
            String uri = image == null ? null
                    : MediaStore.Images.Media.insertImage(context.getContentResolver(), image, title, text);
            if (uri != null) {
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                send.setType("text/plain");
            }
            Intent chooser = Intent.createChooser(send, title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            // This reports completion once the chooser opens, before any app has shared; ShareSDK
            // reports only after the platform answers.
            if (callback != null) {
                callback.onComplete(new Platform(), 9, new HashMap<>());
            }
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(new Platform(), 9, e);
            }
        }
    }
}
