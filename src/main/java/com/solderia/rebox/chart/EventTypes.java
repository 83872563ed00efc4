package com.solderia.rebox.chart;

/**
 * The event types the report marks on its chart, by number: 3 medicine, 4 other (the types
 * MedicineRecordActivity stores); any other number is not marked.
 */
public class EventTypes {

    public static String get(int type) {
        // Callers must handle null, which is returned for any number other than 3 or 4.
        switch (type) {
            case 3:
                return "用药";
            case 4:
                return "事件";
            default:
                return null;
        }
    }
}
