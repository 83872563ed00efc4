package com.solderia.rebox.Base;

import android.app.Application;
import android.graphics.Typeface;

import com.solderia.rebox.base.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * V1's application: the typeface of the temperature figures and the WeChat API. The running
 * application is V3's App, whose WeChat API this hands out.
 */
public class BaseApplication extends Application {

    /**
     * Bold by default until replaced. It is shared by every screen that draws figures.
     */
    public static Typeface typeface = Typeface.DEFAULT_BOLD;

    public IWXAPI getWxApi() {
        // Returns App's instance, since this class keeps no WeChat API of its own.
        return App.Companion.getWxApi();
    }
}
