/*
 * Describes one call to the report total endpoint for a test member and time range, and the nested
 * shape of its answer. The request is built like the other request classes here: header fields
 * plus a DataBean, through setters that return the same object, with getApi supplying the path to
 * EasyHttp. The answer's data holds three separate lists, fever spells, heat peaks and peak
 * intervals. Each list entry carries a title, a temperature and a time as text. Nothing in this
 * class links entries across the three lists or orders them.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Reads a test member's report between two times: fever spells, heat peaks and their intervals (path named after the class: V3 reads its report from the report list).
 */
public class ReportTotalApi implements IRequestApi {

    /**
     * Header fields shared in the same form with each neighbouring request class; Strings read
     * null and numbers 0 until set.
     */
    private String language;
    private String seq;
    private String systemType;
    /**
     * Primitive, so an unset timestamp reads 0, never null.
     */
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * The member and time range part of the request; null until setData is called.
     */
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * ReportTotalApi().setLanguage(l).setData(d).
     */
    public ReportTotalApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ReportTotalApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public ReportTotalApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ReportTotalApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ReportTotalApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ReportTotalApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public ReportTotalApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Only the path; EasyHttp adds the host of its configured server.
        return "/business_temp/v1/app/collector/report/total";
    }

    /**
     * The test member and the time range.
     */
    public static class DataBean {
        /**
         * A boxed Long, so the member id may be null.
         */
        private Long testMemberId;
        /**
         * The range bounds travel as plain Strings; no format or ordering check is made here.
         */
        private String startTime;
        private String endTime;

        public Long getTestMemberId() {
            return testMemberId;
        }

        public DataBean setTestMemberId(Long testMemberId) {
            this.testMemberId = testMemberId;
            return this;
        }

        public String getStartTime() {
            return startTime;
        }

        public DataBean setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public String getEndTime() {
            return endTime;
        }

        public DataBean setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }
    }

    /**
     * The answer; data is the report.
     */
    public static class ResponseDataBean {
        /**
         * Status code and message as received; this class gives no meaning to particular code
         * values.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Here DataBean resolves to the nested report class below, which shadows the outer request
         * DataBean inside ResponseDataBean.
         */
        private DataBean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }


        /**
         * The report.
         */
        public static class DataBean {
            /**
             * Each of the three lists stays null, not empty, until its setter runs, so a caller
             * must check for null before iterating.
             */
            private List<FeverDtosBean> feverDtos;
            private List<ThermalPeakDtosBean> thermalPeakDtos;
            private List<ThermalPeakIntervalDtosBean> thermalPeakIntervalDtos;

            /**
             * The getter hands back the list itself, not a copy, so a caller that adds or removes
             * entries changes this bean too.
             */
            public List<FeverDtosBean> getFeverDtos() {
                return feverDtos;
            }

            public void setFeverDtos(List<FeverDtosBean> feverDtos) {
                this.feverDtos = feverDtos;
            }

            public List<ThermalPeakDtosBean> getThermalPeakDtos() {
                return thermalPeakDtos;
            }

            public void setThermalPeakDtos(List<ThermalPeakDtosBean> thermalPeakDtos) {
                this.thermalPeakDtos = thermalPeakDtos;
            }

            public List<ThermalPeakIntervalDtosBean> getThermalPeakIntervalDtos() {
                return thermalPeakIntervalDtos;
            }

            public void setThermalPeakIntervalDtos(List<ThermalPeakIntervalDtosBean> thermalPeakIntervalDtos) {
                this.thermalPeakIntervalDtos = thermalPeakIntervalDtos;
            }


            /**
             * One fever spell.
             */
            public static class FeverDtosBean {
                /**
                 * dataType has a getter but no setter, so only code that writes the field directly
                 * fills it; otherwise it reads 0.
                 */
                private int dataType;
                private String title;
                /**
                 * The temperature is text here, as in the other two entry types, so sorting or
                 * comparing values needs parsing first.
                 */
                private String temp;
                private String dataTime;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTemp() {
                    return temp;
                }

                public void setTemp(String temp) {
                    this.temp = temp;
                }

                public String getDataTime() {
                    return dataTime;
                }

                public void setDataTime(String dataTime) {
                    this.dataTime = dataTime;
                }

                public int getDataType() {
                    return dataType;
                }
            }

            /**
             * One heat peak.
             */
            public static class ThermalPeakDtosBean {
                /**
                 * The same title, temp and dataTime fields as a fever entry, without dataType.
                 */
                private String title;
                private String temp;
                private String dataTime;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTemp() {
                    return temp;
                }

                public void setTemp(String temp) {
                    this.temp = temp;
                }

                public String getDataTime() {
                    return dataTime;
                }

                public void setDataTime(String dataTime) {
                    this.dataTime = dataTime;
                }
            }

            /**
             * The time between two heat peaks.
             */
            public static class ThermalPeakIntervalDtosBean {
                /**
                 * dtime has only a getter, so through this class's methods it stays null; like the
                 * other fields it is a String.
                 */
                private String dtime;
                private String title;
                private String temp;
                private String dataTime;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTemp() {
                    return temp;
                }

                public void setTemp(String temp) {
                    this.temp = temp;
                }

                public String getDataTime() {
                    return dataTime;
                }

                public void setDataTime(String dataTime) {
                    this.dataTime = dataTime;
                }

                public String getDtime() {
                    return dtime;
                }
            }
        }
    }
}
