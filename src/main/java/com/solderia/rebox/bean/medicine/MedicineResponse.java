package com.solderia.rebox.bean.medicine;

/**
 * The server's medicine and dosage lists (api/sys/medicineList); code 0 is success.
 */
public class MedicineResponse {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }
}
