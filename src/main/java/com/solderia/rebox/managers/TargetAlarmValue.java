/*
 * Tracks the temperature threshold that should raise an alarm and whether that threshold is
 * active. Callers pass the current reading and a list of candidate thresholds.
 * decideTargetAlarmValue and cancelAlarm move the threshold to the first list entry above the
 * reading. isShouldAlarm compares readings against it, allowing 0.2 of slack while AlarmManager
 * reports an earlier alarm that has not been canceled.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.common.utils.LogUtils;

import java.util.List;

class TargetAlarmValue {
    private float value = 0f;
    private boolean isWorking = false;// 是否正在告警中

    public TargetAlarmValue(float alarmValue) {
        LogUtils.e("ALARM_MANAGER", "original -> "+alarmValue);
        this.value = alarmValue;
        this.isWorking = true;
    }

    /**
     * A threshold above the reading is always moved to the first entry that exceeds the reading;
     * one at or below the reading moves only when inactive. Example: value 80, curTemp 60, list
     * [50, 65, 80] gives 65.
     */
    public void decideTargetAlarmValue(float curTemp, List<Float> tempList) {
        Float temp = this.value;
        if (value > curTemp) {
            Float tempValue = getTheExactlyLargerValue(curTemp, tempList);
            if (tempValue != null) {
                this.value = tempValue;
                this.isWorking = true;
            }
        } else {
            if (!isWorking) {
                Float tempValue = getTheExactlyLargerValue(curTemp, tempList);
                if (tempValue != null) {
                    this.value = tempValue;
                    this.isWorking = true;
                }
            }
        }
    }

    /**
     * If no entry exceeds curTemp, the threshold falls back to the list's last entry and is
     * deactivated; an empty list makes get(-1) throw.
     */
    public void cancelAlarm(float curTemp, List<Float> tempList) {
        Float tempValue = getTheExactlyLargerValue(curTemp, tempList);
        if (tempValue == null) {
            this.value = tempList.get(tempList.size() - 1);
            this.isWorking = false;
        } else {
            this.value = tempValue;
            this.isWorking = true;
        }
    }

    public void forceResetAlarmValue(Float alarmValue) {
        this.value = alarmValue;
        this.isWorking = true;
    }

    public float getTargetValue() {
        return this.value;
    }

    /**
     * Example with threshold 70: 70.0 alarms; 69.9 alarms only if a previous alarm is flagged and
     * the current one is not canceled, since it is at least 69.8; 69.7 never alarms.
     */
    public boolean isShouldAlarm(float curTemp) {
        if (this.isWorking) {
            if (curTemp >= this.value) {
                return true;
            } else {
                if (AlarmManager.getInstance().isPreviousAlarm() && !AlarmManager.getInstance().isCurTimeCanceled()) {
                    if (curTemp >= this.value - 0.2f) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scans in list order, not by size, and returns the first entry strictly greater than
     * alarmValue, or null for a null list or when no entry is greater.
     */
    private Float getTheExactlyLargerValue(float alarmValue, List<Float> temperatures) {
        if (temperatures == null) {
            return null;
        }
        int count = temperatures.size();
        for (int i = 0; i < count; i++) {
            if (temperatures.get(i) > alarmValue) {
                return temperatures.get(i);
            }
        }
        return null;
    }

}
