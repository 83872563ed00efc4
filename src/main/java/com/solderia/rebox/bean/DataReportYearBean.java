package com.solderia.rebox.bean;

import java.util.List;

/**
 * One test member's yearly reports: the member and the years that have a report (the fields of
 * V3's ReportByYearResponse).
 */
public class DataReportYearBean {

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
