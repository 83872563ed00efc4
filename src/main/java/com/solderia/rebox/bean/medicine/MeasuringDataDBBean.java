/*
 * Holds one measurement row: testListId, dummyId, appUserId and deviceUserId, timing, wear part, a
 * name and a channel, plus up to ten float readings in data1 to data10. The varargs constructor
 * spreads however many readings are given over the first slots and rejects more than ten. The full
 * constructor also takes the id and all ten readings explicitly. The no-arg constructor leaves
 * everything at defaults for filling through setters.
 */
package com.solderia.rebox.bean.medicine;

public class MeasuringDataDBBean {
	private int testListId;
    private int dummyId;
    private int appUserId;
    private int deviceUserId;
    /**
     * dataInterval and dataTime are stored as given; no unit is assumed or converted here.
     */
    private int dataInterval;
    private long dataTime;
    private int wearPart;
    private String dataName;
    private int dataChannel;
    /**
     * The ten readings default to 0.0f, so a slot that was never filled looks the same as a
     * measured zero.
     */
    private float data1;
    private float data2;
    private float data3;
    private float data4;
    private float data5;
    private float data6;
    private float data7;
    private float data8;
    private float data9;
    private float data10;

	public float getData10() {
		return data10;
	}

	public void setData10(float data10) {
		this.data10 = data10;
	}

	public float getData9() {
		return data9;
	}

	public void setData9(float data9) {
		this.data9 = data9;
	}

	public float getData8() {
		return data8;
	}

	public void setData8(float data8) {
		this.data8 = data8;
	}

	public float getData7() {
		return data7;
	}

	public void setData7(float data7) {
		this.data7 = data7;
	}

	public float getData6() {
		return data6;
	}

	public void setData6(float data6) {
		this.data6 = data6;
	}

	public float getData5() {
		return data5;
	}

	public void setData5(float data5) {
		this.data5 = data5;
	}

	public float getData4() {
		return data4;
	}

	public void setData4(float data4) {
		this.data4 = data4;
	}

	public float getData3() {
		return data3;
	}

	public void setData3(float data3) {
		this.data3 = data3;
	}

	public float getData2() {
		return data2;
	}

	public void setData2(float data2) {
		this.data2 = data2;
	}

	public float getData1() {
		return data1;
	}

	public void setData1(float data1) {
		this.data1 = data1;
	}

	public int getDataChannel() {
		return dataChannel;
	}

	public void setDataChannel(int dataChannel) {
		this.dataChannel = dataChannel;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public int getWearPart() {
		return wearPart;
	}

	public void setWearPart(int wearPart) {
		this.wearPart = wearPart;
	}

	public long getDataTime() {
		return dataTime;
	}

	public void setDataTime(long dataTime) {
		this.dataTime = dataTime;
	}

	public int getDataInterval() {
		return dataInterval;
	}

	public void setDataInterval(int dataInterval) {
		this.dataInterval = dataInterval;
	}

	public int getDeviceUserId() {
		return deviceUserId;
	}

	public void setDeviceUserId(int deviceUserId) {
		this.deviceUserId = deviceUserId;
	}

	public int getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(int appUserId) {
		this.appUserId = appUserId;
	}

	public int getTestListId() {
		return testListId;
	}

	public void setTestListId(int testListId) {
		this.testListId = testListId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getDummyId() {
		return dummyId;
	}

	public void setDummyId(int dummyId) {
		this.dummyId = dummyId;
	}
    /**
     * Package-private and declared after the methods, unlike the other fields. The varargs
     * constructor never assigns it, so it stays 0 until setId or the full constructor sets it.
     */
    long id; // 数据库ID

    public MeasuringDataDBBean(int testListId, int dummyId, int appUserId, int deviceUserId, int dataInterval, long dataTime, int wearPart, String dataName, int dataChannel, float... measuringValues) {
        this.testListId = testListId;
        this.dummyId = dummyId;
        this.appUserId = appUserId;
        this.deviceUserId = deviceUserId;
        this.dataInterval = dataInterval;
        this.dataTime = dataTime;
        this.wearPart = wearPart;
        this.dataName = dataName;
        this.dataChannel = dataChannel;
        // An explicitly passed null array makes this throw NullPointerException. Calling with no
        // readings gives a zero-length array and leaves all ten slots at 0.
        int valueCount = measuringValues.length;
        // More than ten readings throws ArrayIndexOutOfBoundsException after the scalar fields are
        // already assigned, so no instance is produced.
        if (valueCount > 10) {
            throw new ArrayIndexOutOfBoundsException("The data size must equal or lesser than ten.");
        }
        // Each pass matches exactly one branch, copying measuringValues[i] into data(i+1). With
        // readings {1.5f, 2f, 3f}, data1 to data3 get those values and data4 to data10 stay 0.
        for (int i = 0; i < valueCount; i++) {
            if (i == 0) {
                this.data1 = measuringValues[0];
            }
            if (i == 1) {
                this.data2 = measuringValues[1];
            }
            if (i == 2) {
                this.data3 = measuringValues[2];
            }
            if (i == 3) {
                this.data4 = measuringValues[3];
            }
            if (i == 4) {
                this.data5 = measuringValues[4];
            }
            if (i == 5) {
                this.data6 = measuringValues[5];
            }
            if (i == 6) {
                this.data7 = measuringValues[6];
            }
            if (i == 7) {
                this.data8 = measuringValues[7];
            }
            if (i == 8) {
                this.data9 = measuringValues[8];
            }
            if (i == 9) {
                this.data10 = measuringValues[9];
            }
        }
    }

    /**
     * Takes the id first and then every reading in order, so the argument list mirrors the field
     * layout. Readings that were not measured must be passed explicitly, for example as 0f.
     */
    public MeasuringDataDBBean(long id, int testListId, int dummyId, int appUserId, int deviceUserId, int dataInterval, long dataTime, int wearPart, String dataName, int dataChannel, float data1, float data2, float data3, float data4, float data5, float data6, float data7, float data8, float data9, float data10) {
        this.id = id;
        this.testListId = testListId;
        this.dummyId = dummyId;
        this.appUserId = appUserId;
        this.deviceUserId = deviceUserId;
        this.dataInterval = dataInterval;
        this.dataTime = dataTime;
        this.wearPart = wearPart;
        this.dataName = dataName;
        this.dataChannel = dataChannel;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
        this.data5 = data5;
        this.data6 = data6;
        this.data7 = data7;
        this.data8 = data8;
        this.data9 = data9;
        this.data10 = data10;
    }

    /**
     * Leaves dataName null and every numeric field, including id, at 0.
     */
    public MeasuringDataDBBean() {
    }
}
