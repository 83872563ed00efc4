/*
 * Holds device-model fields as private strings preset to empty text, with no constructor, getters
 * or setters, so ordinary calls cannot read or change any of them.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;

public class DeviceType1 implements Serializable {
    private String id = "";

    private String deviceCode = "";

    private String deleteStatus = "";

    private String deviceNameZh = "";

    private String deviceNameEn = "";

    private String deviceHVersion = "";

    private String deviceSVersion = "";

    private String deviceColor = "";

    private String deviceFunction = "";

    private String deviceAppliType = "";

    private String preDownload = "";

    private String valid = "";

    private String deviceConfigCode = "";
}
