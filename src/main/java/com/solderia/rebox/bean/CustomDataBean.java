/*
 * Gson model of a single key/value entry holding an id, a key, a string value and two flags.
 */
package com.solderia.rebox.bean;

import com.google.gson.annotations.SerializedName;

public class CustomDataBean {
    /**
     * id : 327
     * key : delayClosetime
     * undefine : false
     * value : 200
     * isVaild : false
     */

    @SerializedName("id")
    private long id;
    @SerializedName("key")
    private String key;
    /**
     * The booleans and id fall back to false and 0 when their JSON keys are absent.
     */
    @SerializedName("undefine")
    private boolean undefine;
    /**
     * The value stays a String whatever the entry, so callers parse numbers themselves.
     */
    @SerializedName("value")
    private String value;
    /**
     * The JSON name isVaild maps here, while the accessors are isVaild and setVaild.
     */
    @SerializedName("isVaild")
    private boolean isVaild;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isUndefine() {
        return undefine;
    }

    public void setUndefine(boolean undefine) {
        this.undefine = undefine;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isVaild() {
        return isVaild;
    }

    public void setVaild(boolean vaild) {
        isVaild = vaild;
    }
}
