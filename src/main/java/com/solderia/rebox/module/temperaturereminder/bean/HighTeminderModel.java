/*
 * Persists five high-temperature reminder slots in an MMKV store and assembles them into
 * HighTeminder objects. Each setting has its own key, built from the slot name plus a fixed
 * suffix. initValue writes defaults for unstored settings, getHighTeminder reads one slot,
 * getHighTeminders selects active slots matching a reading, and revertValue restores defaults.
 * Getters return null for absent keys, so initValue should run before code that unboxes those
 * values.
 */
package com.solderia.rebox.module.temperaturereminder.bean;

import com.solderia.rebox.managers.MMKVManager;
import com.tencent.mmkv.MMKV;

import java.util.LinkedList;
import java.util.List;

public class HighTeminderModel {
    /**
     * Slot names serve both as MMKV key prefixes and as default display names, and their order
     * sets positions 1 to 5.
     */
    private List<String> teminderNames;
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static HighTeminderModel highTeminderModel;

    public List<String> getTeminderNames() {
        return teminderNames;
    }

    public void setTeminderNames(List<String> teminderNames) {
        this.teminderNames = teminderNames;
    }

    /**
     * The three Default slots come before the two Customize slots, and initValue numbers them in
     * this order.
     */
    HighTeminderModel() {
        teminderNames = new LinkedList<>();
        teminderNames.add("Default1");
        teminderNames.add("Default2");
        teminderNames.add("Default3");
        teminderNames.add("Customize1");
        teminderNames.add("Customize2");
    }

    /**
     * Only settings whose key is missing are written, so values the user changed survive repeated
     * calls. For example, Default2 on a fresh store gets position 2, name Default2, all switches
     * true, ringtone ringstone02, temperature 38.5, exist true and customize false.
     */
    public void initValue() {
        Integer postion = 1;
        Boolean defaultBool = true;
        for (String mmkvKey : teminderNames) {
            Integer teminderPostion = getTeminderPostion(mmkvKey);
            String teminderName = getTeminderName(mmkvKey);
            Boolean teminderON = getTeminderON(mmkvKey);
            Boolean bellON = getBellON(mmkvKey);
            Boolean vibrateON = getVibrateON(mmkvKey);
            String ringtone = getRingtone(mmkvKey);
            Float temperature = getTemperature(mmkvKey);
            Boolean exist = getExist(mmkvKey);
            Boolean customize = getCustomize(mmkvKey);
            if (teminderPostion == null) {
                setTeminderPostion(mmkvKey, postion);
            }
            if (teminderName == null) {
                setTeminderName(mmkvKey, mmkvKey);
            }
            if (teminderON == null) {
                setTeminderON(mmkvKey, defaultBool);
            }
            if (bellON == null) {
                setBellON(mmkvKey, defaultBool);
            }
            if (vibrateON == null) {
                setVibrateON(mmkvKey, defaultBool);
            }
            if (ringtone == null) {
                setRingtone(mmkvKey, "ringstone02");
            }
            // Default thresholds are 37.5, 38.5 and 39.0 for the three default slots and 37.5 for
            // both custom ones. revertValue repeats the same table, so the two must be changed
            // together.
            if (temperature == null) {
                if ("Default1".equals(mmkvKey)) {
                    setTemperature(mmkvKey, 37.5F);
                } else if ("Default2".equals(mmkvKey)) {
                    setTemperature(mmkvKey, 38.5F);
                } else if ("Default3".equals(mmkvKey)) {
                    setTemperature(mmkvKey, 39.0F);
                } else if ("Customize1".equals(mmkvKey)) {
                    setTemperature(mmkvKey, 37.5F);
                } else if ("Customize2".equals(mmkvKey)) {
                    setTemperature(mmkvKey, 37.5F);
                }

            }
            // Default slots start active and custom slots start inactive, so a custom slot is
            // matched only after its exist flag is set to true.
            if (exist == null) {
                if (mmkvKey.contains("Default")) {
                    setExist(mmkvKey, true);
                } else if (mmkvKey.contains("Customize")) {
                    setExist(mmkvKey, false);
                }

            }
            if (customize == null) {
                if (mmkvKey.contains("Default")) {
                    setCustomize(mmkvKey, false);
                } else if (mmkvKey.contains("Customize")) {
                    setCustomize(mmkvKey, true);
                }
            }
            // The counter advances for every slot, even one whose position was already stored, so
            // positions always follow list order.
            postion++;
        }
    }

    public static HighTeminderModel getInstance() {
        if (highTeminderModel == null) {
            highTeminderModel = new HighTeminderModel();
        }
        return highTeminderModel;
    }


    /**
     * All reads and writes in this class go through the MMKV instance held by MMKVManager.
     */
    private MMKV getTeminderDataMMKV() {
        return MMKVManager.getInstance().getmTeminderDataMMKV();
    }

    /**
     * Reads each setting separately, and any absent setting stays null in the result. The returned
     * object itself is a new instance and never null.
     */
    public HighTeminder getHighTeminder(String mmkvKey) {
        Integer postion = null;
        String teminderName = null;
        Boolean teminderON = null;
        Boolean bellON = null;
        Boolean vibrateON = null;
        String ringtone = null;
        Float temperature = null;
        Boolean exist = null;
        Boolean customize = null;
        postion = getTeminderPostion(mmkvKey);
        teminderName = getTeminderName(mmkvKey);
        teminderON = getTeminderON(mmkvKey);
        bellON = getBellON(mmkvKey);
        vibrateON = getVibrateON(mmkvKey);
        ringtone = getRingtone(mmkvKey);
        temperature = getTemperature(mmkvKey);
        exist = getExist(mmkvKey);
        customize = getCustomize(mmkvKey);
        return new HighTeminder(postion, teminderName, teminderON, bellON, vibrateON, ringtone, temperature, exist, customize);
    }


    /**
     * The containsKey check separates a missing key from a stored 0, which decodeInt alone could
     * not tell apart.
     */
    public Integer getTeminderPostion(String mmkvKey) {
        if (getTeminderDataMMKV().containsKey(mmkvKey + "_MMKV_Teminder_Postion")) {
            return getTeminderDataMMKV().decodeInt(mmkvKey + "_MMKV_Teminder_Postion");
        }
        return null;
    }

    public void setTeminderPostion(String mmkvKey, int postion) {
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_Postion", postion);
    }

    public String getTeminderName(String mmkvKey) {
        if (getTeminderDataMMKV().containsKey(mmkvKey + "_MMKV_Teminder_Name")) {
            return getTeminderDataMMKV().decodeString(mmkvKey + "_MMKV_Teminder_Name");
        }
        return null;
    }

    public void setTeminderName(String mmkvKey, String teminderName) {
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_Name", teminderName);
    }

    public Boolean getTeminderON(String mmkvKey) {
        if (getTeminderDataMMKV().containsKey(mmkvKey + "_MMKV_Teminder_ON")) {
            return getTeminderDataMMKV().decodeBool(mmkvKey + "_MMKV_Teminder_ON");
        }
        return null;
    }

    public void setTeminderON(String mmkvKey, Boolean teminderON) {
        // The Boolean argument is unboxed, so null throws NullPointerException; the other Boolean
        // and Float setters behave the same way.
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_ON", teminderON.booleanValue());
    }


    public Boolean getBellON(String mmkvKey) {
        if (getTeminderDataMMKV().containsKey(mmkvKey + "_MMKV_Teminder_Bell_ON")) {
            return getTeminderDataMMKV().decodeBool(mmkvKey + "_MMKV_Teminder_Bell_ON");
        }
        return null;
    }

    public void setBellON(String mmkvKey, Boolean bellON) {
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_Bell_ON", bellON.booleanValue());
    }

    public Boolean getVibrateON(String mmkvKey) {
        if (getTeminderDataMMKV().containsKey(mmkvKey + "_MMKV_Teminder_Vibrate_ON")) {
            return getTeminderDataMMKV().decodeBool(mmkvKey + "_MMKV_Teminder_Vibrate_ON");
        }
        return null;
    }

    public void setVibrateON(String mmkvKey, Boolean vibrateON) {
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_Vibrate_ON", vibrateON.booleanValue());
    }

    public String getRingtone(String mmkvKey) {
        if (getTeminderDataMMKV().containsKey(mmkvKey + "_MMKV_Teminder_Ringtone")) {
            return getTeminderDataMMKV().decodeString(mmkvKey + "_MMKV_Teminder_Ringtone");
        }
        return null;
    }

    public void setRingtone(String mmkvKey, String ringtone) {
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_Ringtone", ringtone);
    }

    public Float getTemperature(String mmkvKey) {
        if (getTeminderDataMMKV().containsKey(mmkvKey + "_MMKV_Teminder_Temperature")) {
            return getTeminderDataMMKV().decodeFloat(mmkvKey + "_MMKV_Teminder_Temperature");
        }
        return null;
    }

    public void setTemperature(String mmkvKey, Float temperature) {
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_Temperature", temperature.floatValue());
    }

    public Boolean getExist(String mmkvKey) {
        if (getTeminderDataMMKV().containsKey(mmkvKey + "_MMKV_Teminder_Exist")) {
            return getTeminderDataMMKV().decodeBool(mmkvKey + "_MMKV_Teminder_Exist", false);
        }
        return null;
    }

    public void setExist(String mmkvKey, Boolean exist) {
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_Exist", exist.booleanValue());
    }

    public Boolean getCustomize(String mmkvKey) {
        if (getTeminderDataMMKV().contains(mmkvKey + "_MMKV_Teminder_Customize")) {
            return getTeminderDataMMKV().decodeBool(mmkvKey + "_MMKV_Teminder_Customize");
        }
        return null;
    }

    public void setCustomize(String mmkvKey, Boolean customize) {
        getTeminderDataMMKV().encode(mmkvKey + "_MMKV_Teminder_Customize", customize.booleanValue());
    }

    /**
     * Returns active slots whose stored threshold exactly equals actualTemp, in name-list order.
     * With the initial defaults, a reading of 37.5 returns only Default1, because the Customize
     * slots at 37.5 start with exist false. Temperature and exist are unboxed, so each slot needs
     * both stored, as initValue ensures.
     */
    public LinkedList<HighTeminder> getHighTeminders(float actualTemp) {
        LinkedList<HighTeminder> hightemp = new LinkedList<>();
        for (String mmkvKey : teminderNames) {
            HighTeminder highTeminder = getInstance().getHighTeminder(mmkvKey);
            float temperature = highTeminder.getTemperature();
            Boolean isExist = highTeminder.getExist();
            if (isExist && actualTemp == (temperature)) {
                hightemp.add(highTeminder);
            }
        }
        return hightemp;
    }

    /**
     * Restores the switches, ringtone and per-slot default temperature, leaving name and position
     * untouched. Exist is set from the stored customize flag, making custom slots inactive again
     * and default slots active. A key outside the five names gets no temperature written.
     */
    public void revertValue(String key) {
        HighTeminder highTeminder = getHighTeminder(key);
        if (highTeminder != null) {
            setTeminderON(key, true);
            setBellON(key, true);
            setVibrateON(key, true);
            setRingtone(key, "ringstone02");

            if ("Default1".equals(key)) {
                setTemperature(key, 37.5F);
            } else if ("Default2".equals(key)) {
                setTemperature(key, 38.5F);
            } else if ("Default3".equals(key)) {
                setTemperature(key, 39.0F);
            } else if ("Customize1".equals(key)) {
                setTemperature(key, 37.5F);
            } else if ("Customize2".equals(key)) {
                setTemperature(key, 37.5F);
            }
            Boolean customize = highTeminder.getCustomize();
            if (customize) {
                setExist(key, false);
            } else {
                setExist(key, true);
            }
        }
    }
}
