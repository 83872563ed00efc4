/*
 * Process-wide holder for values shared with web page screens: a title, whether the page offers a
 * back action, a page URL, and whether a web activity is showing. The string fields start out
 * holding their own names, and the flags start false.
 */
package com.solderia.rebox.managers;

public class H5DataManager {

    private static H5DataManager instance = null;

    public String TAG_TITLE_NAME = "TAG_TITLE_NAME";

    public Boolean TAG_HAVE_WEB_BACK = false;

    public String TAG_WEB_SHOW_URL = "WEB_SHOW_URL";

    public boolean isWebActivity = false;

    private H5DataManager() {
    }

    /**
     * Creation uses a double-checked lock. setInstance can replace the instance, even with null,
     * and the next getInstance then builds a fresh one with default values.
     */
    public static H5DataManager getInstance() {
        if (instance == null) {
            synchronized (H5DataManager.class) {
                if (instance == null) {
                    instance = new H5DataManager();
                }
            }
        }
        return instance;
    }
    public static void setInstance(H5DataManager instance) {
        H5DataManager.instance = instance;
    }

    public String getTAG_TITLE_NAME() {
        return TAG_TITLE_NAME;
    }


    public void setTAG_TITLE_NAME(String TAG_TITLE_NAME) {
        this.TAG_TITLE_NAME = TAG_TITLE_NAME;
    }



    public Boolean getTAG_HAVE_WEB_BACK() {
        return TAG_HAVE_WEB_BACK;
    }

    public void setTAG_HAVE_WEB_BACK(Boolean TAG_HAVE_WEB_BACK) {
        this.TAG_HAVE_WEB_BACK = TAG_HAVE_WEB_BACK;
    }

    public String getTAG_WEB_SHOW_URL() {
        return TAG_WEB_SHOW_URL;
    }

    public void setTAG_WEB_SHOW_URL(String TAG_WEB_SHOW_URL) {
        this.TAG_WEB_SHOW_URL = TAG_WEB_SHOW_URL;
    }

    public boolean isWebActivity() {
        return isWebActivity;
    }

    public void setWebActivity(boolean webActivity) {
        isWebActivity = webActivity;
    }

}
