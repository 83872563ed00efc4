package com.solderia.rebox.bean;

import java.util.List;

/**
 * A test member's yearly reports: the member and the years that have one.
 */
public class DataReportYearBean {

    /**
     * Nothing here sets these fields, so each getter can return null, and yearList can be null
     * rather than empty.
     */
    private String memberId;
    private String memberName;
    private List<String> yearList;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public List<String> getYearList() {
        return yearList;
    }
}
