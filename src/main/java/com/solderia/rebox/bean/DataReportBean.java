/*
 * Gson model of a report response: a year, month and yearMonth label plus a list of per-record
 * entries, each carrying fever and temperature durations, peak values with their times, member and
 * device identifiers, and audit fields. Every member is a plain field with a getter and setter,
 * and nothing is derived or validated, so durations, times and temperatures arrive as strings and
 * pass through unparsed. The outer fields carry no @SerializedName, so their JSON keys come from
 * the field names under the Gson configuration in use, while the nested class pins each key
 * explicitly.
 */
package com.solderia.rebox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields start unset and are filled by Gson or the setters; there is no constructor logic.
 */
public class DataReportBean {


    /**
     * Null when the JSON has no dataList key, while an empty array gives an empty list instead.
     */
    private List<DataListBean> dataList;
    /**
     * Primitive ints, so a missing year or month reads as 0 rather than null.
     */
    private int year;
    private int month;

    /**
     * Held separately from year and month, and nothing here keeps the three consistent.
     */
    private String yearMonth;

    /**
     * Returns the stored list itself, so a caller's additions or removals change this bean.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Stores the given reference without copying, so later changes to that list show through here.
     */
    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getYear() {
        return year;
    }

    /**
     * Plain assignment; nothing checks it against yearMonth.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    /**
     * Free-form string whose format is whatever the source provides.
     */
    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public static class DataListBean {
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("createUserId")
        private String createUserId;
        @SerializedName("endTime")
        private String endTime;
        /**
         * The fever, low, middle, high, ultra-high, normal and total times are separate strings,
         * and nothing here checks that they add up.
         */
        @SerializedName("feverTotalTime")
        private String feverTotalTime;
        /**
         * Counts are primitive ints and default to 0 when absent.
         */
        @SerializedName("heatPeakNum")
        private int heatPeakNum;
        @SerializedName("highFeverTotalTime")
        private String highFeverTotalTime;
        /**
         * id, testMemberId and the user ids are strings, so numeric ids keep their exact digits.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("lowFeverTotalTime")
        private String lowFeverTotalTime;
        /**
         * Peak and temperature values are strings, so no numeric range or unit is enforced.
         */
        @SerializedName("maxHeatPeak")
        private String maxHeatPeak;
        @SerializedName("maxHeatPeakTime")
        private String maxHeatPeakTime;
        @SerializedName("maxTemp")
        private String maxTemp;
        @SerializedName("maxTempTime")
        private String maxTempTime;
        @SerializedName("memberName")
        private String memberName;
        @SerializedName("middleFeverTotalTime")
        private String middleFeverTotalTime;
        /**
         * Repeats year, month and yearMonth per record, independent of the outer bean's copies.
         */
        @SerializedName("month")
        private int month;
        @SerializedName("normalTotalTime")
        private String normalTotalTime;
        /**
         * Boxed Integer so an absent reportType stays null; assigning it to an int unboxes and
         * throws NullPointerException in that case.
         */
        @SerializedName("reportType")
        private Integer reportType;
        @SerializedName("startTime")
        private String startTime;
        /**
         * A string like the other times, so any numeric parsing is left to the caller.
         */
        @SerializedName("startTimestamp")
        private String startTimestamp;
        /**
         * tempTotalNum is taken as sent and not recomputed.
         */
        @SerializedName("tempTotalNum")
        private int tempTotalNum;
        @SerializedName("tempTotalTime")
        private String tempTotalTime;
        @SerializedName("testMemberId")
        private String testMemberId;
        @SerializedName("ultraHighFeverTotalTime")
        private String ultraHighFeverTotalTime;
        @SerializedName("updateTime")
        private String updateTime;
        @SerializedName("updateUserId")
        private String updateUserId;
        /**
         * JSON key vaild, and absent means false.
         */
        @SerializedName("vaild")
        private boolean vaild;
        @SerializedName("year")
        private int year;
        @SerializedName("yearMonth")
        private String yearMonth;

        /**
         * Null when the JSON omits deviceMacs.
         */
        @SerializedName("deviceMacs")
        private List<String> deviceMacs;

        /**
         * May return null, as the field is boxed.
         */
        public Integer getReportType() {
            return reportType;
        }

        /**
         * Accepts null, which restores the absent state.
         */
        public void setReportType(Integer reportType) {
            this.reportType = reportType;
        }

        /**
         * Returned exactly as received, with no date parsing.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }



        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFeverTotalTime() {
            return feverTotalTime;
        }

        public void setFeverTotalTime(String feverTotalTime) {
            this.feverTotalTime = feverTotalTime;
        }

        public int getHeatPeakNum() {
            return heatPeakNum;
        }

        public void setHeatPeakNum(int heatPeakNum) {
            this.heatPeakNum = heatPeakNum;
        }

        public String getHighFeverTotalTime() {
            return highFeverTotalTime;
        }

        public void setHighFeverTotalTime(String highFeverTotalTime) {
            this.highFeverTotalTime = highFeverTotalTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLowFeverTotalTime() {
            return lowFeverTotalTime;
        }

        public void setLowFeverTotalTime(String lowFeverTotalTime) {
            this.lowFeverTotalTime = lowFeverTotalTime;
        }

        public String getMaxHeatPeak() {
            return maxHeatPeak;
        }

        public void setMaxHeatPeak(String maxHeatPeak) {
            this.maxHeatPeak = maxHeatPeak;
        }

        public String getMaxHeatPeakTime() {
            return maxHeatPeakTime;
        }

        public void setMaxHeatPeakTime(String maxHeatPeakTime) {
            this.maxHeatPeakTime = maxHeatPeakTime;
        }

        public String getMaxTemp() {
            return maxTemp;
        }

        public void setMaxTemp(String maxTemp) {
            this.maxTemp = maxTemp;
        }

        public String getMaxTempTime() {
            return maxTempTime;
        }

        public void setMaxTempTime(String maxTempTime) {
            this.maxTempTime = maxTempTime;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMiddleFeverTotalTime() {
            return middleFeverTotalTime;
        }

        public void setMiddleFeverTotalTime(String middleFeverTotalTime) {
            this.middleFeverTotalTime = middleFeverTotalTime;
        }

        /**
         * Month as sent by the server, with no range check made here.
         */
        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getNormalTotalTime() {
            return normalTotalTime;
        }

        public void setNormalTotalTime(String normalTotalTime) {
            this.normalTotalTime = normalTotalTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Returned as received, so a caller needing a number must parse it and handle bad text.
         */
        public String getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(String startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public int getTempTotalNum() {
            return tempTotalNum;
        }

        public void setTempTotalNum(int tempTotalNum) {
            this.tempTotalNum = tempTotalNum;
        }

        public String getTempTotalTime() {
            return tempTotalTime;
        }

        public void setTempTotalTime(String tempTotalTime) {
            this.tempTotalTime = tempTotalTime;
        }

        public String getTestMemberId() {
            return testMemberId;
        }

        public void setTestMemberId(String testMemberId) {
            this.testMemberId = testMemberId;
        }

        public String getUltraHighFeverTotalTime() {
            return ultraHighFeverTotalTime;
        }

        public void setUltraHighFeverTotalTime(String ultraHighFeverTotalTime) {
            this.ultraHighFeverTotalTime = ultraHighFeverTotalTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public boolean isVaild() {
            return vaild;
        }

        public void setVaild(boolean vaild) {
            this.vaild = vaild;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public List<String> getDeviceMacs() {
            return deviceMacs;
        }

        /**
         * Keeps the caller's list reference.
         */
        public void setDeviceMacs(List<String> deviceMacs) {
            this.deviceMacs = deviceMacs;
        }
    }
}
