/*
 * Pairs a kick flag with a float temperature value; both come from the constructor and both have
 * setters, so a receiver holding the object can overwrite them.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class KickBeanMessage extends MessageEvent {

    private boolean isKick;
    private float tempValue;

    public KickBeanMessage(boolean isKick,float tempValue){
        this.isKick = isKick;
        this.tempValue = tempValue;
    }

    public boolean isKick() {
        return isKick;
    }

    public void setKick(boolean kick) {
        isKick = kick;
    }

    public float getTempValue() {
        return tempValue;
    }

    public void setTempValue(float tempValue) {
        this.tempValue = tempValue;
    }
}
