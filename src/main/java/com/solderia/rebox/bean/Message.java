package com.solderia.rebox.Bean;

import java.io.Serializable;

/**
 * A message from another user (e.g. an authorization request), shown by MessageDetailActivity; send type 200 carries a link.
 */
public class Message implements Serializable {

    /**
     * Serializable: every field must stay serializable, or writing it throws. The "" defaults hold
     * only where the source leaves a field unset.
     */
    private String content = "";
    private String imgUrl = "";
    private String remark = "";
    private String sendName = "";
    private int sendType;
    private long updateTime;

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendName() {
        return sendName;
    }

    public int getSendType() {
        return sendType;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
