package com.solderia.rebox.Bean;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

public class NewDeviceWearPart {
    private String id = "";// ID
    private String deleteStatus = "";// 删除标识
    private String wearPartVersion = "";// 版本号
    private String wearPartDefault = "";// 默认零件
    private String wearPart1 = "";// 易损零件1
    private String wearPart2 = "";// 易损零件2
    private String wearPart3 = "";// 易损零件3
    private String wearPart4 = "";// 易损零件4
    private String wearPart5 = "";// 易损零件5

    @Id(autoincrement = true)
    private Long mainId; //主ID

    @Generated(hash = 317157854)
    public NewDeviceWearPart(Long mainId, String id, String deleteStatus, String wearPartVersion,
            String wearPartDefault, String wearPart1, String wearPart2, String wearPart3,
            String wearPart4, String wearPart5) {
        this.mainId = mainId;
        this.id = id;
        this.deleteStatus = deleteStatus;
        this.wearPartVersion = wearPartVersion;
        this.wearPartDefault = wearPartDefault;
        this.wearPart1 = wearPart1;
        this.wearPart2 = wearPart2;
        this.wearPart3 = wearPart3;
        this.wearPart4 = wearPart4;
        this.wearPart5 = wearPart5;
    }

    @Generated(hash = 1011238132)
    public NewDeviceWearPart() {
    }

    public String getWearPart5() {
        return wearPart5;
    }

    public void setWearPart5(String wearPart5) {
        this.wearPart5 = wearPart5;
    }

    public String getWearPart4() {
        return wearPart4;
    }

    public void setWearPart4(String wearPart4) {
        this.wearPart4 = wearPart4;
    }

    public String getWearPart3() {
        return wearPart3;
    }

    public void setWearPart3(String wearPart3) {
        this.wearPart3 = wearPart3;
    }

    public String getWearPart2() {
        return wearPart2;
    }

    public void setWearPart2(String wearPart2) {
        this.wearPart2 = wearPart2;
    }

    public String getWearPart1() {
        return wearPart1;
    }

    public void setWearPart1(String wearPart1) {
        this.wearPart1 = wearPart1;
    }

    public String getWearPartDefault() {
        return wearPartDefault;
    }

    public void setWearPartDefault(String wearPartDefault) {
        this.wearPartDefault = wearPartDefault;
    }

    public String getWearPartVersion() {
        return wearPartVersion;
    }

    public void setWearPartVersion(String wearPartVersion) {
        this.wearPartVersion = wearPartVersion;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getMainId() {
        return mainId;
    }

    public void setMainId(Long mainId) {
        this.mainId = mainId;
    }
}
