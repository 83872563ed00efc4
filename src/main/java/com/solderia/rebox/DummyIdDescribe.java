/*
 * A plain entity that pairs a dummy id with its description; DummyIdDescribeDao maps its three
 * fields to table columns.
 */
package com.solderia.rebox;

/**
 * What a locally made dummy test id stands for (greenDAO entity).
 */
public class DummyIdDescribe {

    /**
     * Null until the row is inserted; the DAO then copies the SQLite row id into it.
     */
    private Long id;
    private String dummyId = "";
    private String describe = "";

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDummyId() {
        return dummyId;
    }

    public void setDummyId(String dummyId) {
        this.dummyId = dummyId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
