package com.solderia.rebox.widget.sheet;

import org.json.JSONObject;

/**
 * One province, city or area of the address picker: its name and, for a province or a city, the
 * JSON object holding the next level.
 */
public class AddressBean {

    private final String name;
    private final JSONObject next;

    public AddressBean(String name, JSONObject next) {
        this.name = name;
        // next is null for an area, which has no lower level.
        this.next = next;
    }

    public String getName() {
        return name;
    }

    public JSONObject getNext() {
        return next;
    }
}
