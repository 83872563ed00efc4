/*
 * Upload request for a single file. Unlike the other requests in this module, it has no envelope
 * fields, only an OkHttp MultipartBody.Part and a fileType string. The file can be given through
 * the one-argument constructor or through setFile. The answer wraps a DataBean that describes the
 * stored file.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Uploads a file (a multipart part); the answer gives its address on the server.
 */
public class UpdateImageApi implements IRequestApi {

    /**
     * The Part carries its own form name, file name and body; this class neither builds nor checks
     * it, so the caller creates it, for example with MultipartBody.Part.createFormData.
     */
    private okhttp3.MultipartBody.Part file;
    /**
     * This is sent alongside the file; it has no default and stays null unless setFileType is
     * called.
     */
    private String fileType;

    public okhttp3.MultipartBody.Part getFile() {
        return file;
    }

    public UpdateImageApi setFile(okhttp3.MultipartBody.Part file) {
        this.file = file;
        return this;
    }

    public String getFileType() {
        return fileType;
    }

    public UpdateImageApi setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    /**
     * The no-argument constructor leaves file null, so setFile has to be called before the request
     * is sent.
     */
    public UpdateImageApi() {
    }

    /**
     * This has the same effect as new UpdateImageApi().setFile(file), and setFileType can still be
     * chained on the result.
     */
    public UpdateImageApi(okhttp3.MultipartBody.Part file) {
        this.file = file;
    }

    @Override
    public String getApi() {
        // This path uses the base_images prefix, unlike the business_temp prefix of the other
        // requests in this module.
        return "/base_images/v1/file/upload";
    }

    /**
     * The answer; data describes the stored file.
     */
    public static class ResponseDataBean {
        /**
         * The status fields follow the same envelope as the other answers; data is only worth
         * reading after a caller has checked code.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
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
         * The stored file.
         */
        public static class DataBean {
            /**
             * These fields use boxed Long and Integer types, so numbers missing from the answer
             * stay null instead of becoming 0.
             */
            private Long id;
            private String fileName;
            private String filePath;
            private Long fileSize;
            private String fileType;
            private String fileUrl;
            private String dataSource;
            private String createUserId;
            private String updateUserId;
            /**
             * The getter and setter keep the spelling vaild, as the other answers in this module
             * do.
             */
            private Integer vaild;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public Long getFileSize() {
                return fileSize;
            }

            public void setFileSize(Long fileSize) {
                this.fileSize = fileSize;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getDataSource() {
                return dataSource;
            }

            public void setDataSource(String dataSource) {
                this.dataSource = dataSource;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public Integer getVaild() {
                return vaild;
            }

            public void setVaild(Integer vaild) {
                this.vaild = vaild;
            }
        }
    }
}
