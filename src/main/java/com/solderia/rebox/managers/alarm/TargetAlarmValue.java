/*
 * Tracks the temperature threshold an alarm fires at and whether that threshold is active.
 * decideTargetAlarmValue and cancelAlarm move it to the first list entry above the current
 * reading, and isShouldAlarm tests readings against it. Because the entry is chosen by list
 * position, an ascending list gives the nearest higher threshold.
 */
package com.solderia.rebox.managers.alarm;

import com.solderia.rebox.common.utils.LogUtils;

import java.util.List;

/**
 * 目标报警值类
 */

class TargetAlarmValue {
    private float value = 0;
    /**
     * While false, isShouldAlarm returns false for every reading.
     */
    private boolean isWorking = false;

    //用来设置初始值
    public TargetAlarmValue(float v){
        LogUtils.e("ALARM_MANAGER", "original -> "+v);
        value = v;
        this.isWorking = true;
    }

    //目标值高于当前值或当前未工作时，改为恰好比当前值大的阈值并设置为工作
    public void decideTargetAlarmValue(float curValue, List<Float> alarmValues){
        // Trace: value 39.0, reading 37.8, list [37.5, 38.5, 39.0] gives 38.5. If the working
        // value is at or below the reading, it stays put, so a firing alarm keeps firing.
        float minTempValue = value;
        if(minTempValue>curValue) {
            Float newAlarmValue = getTheExactlyLargerValue(curValue, alarmValues);
            if(newAlarmValue != null){
                value = newAlarmValue;
                this.isWorking = true;
            }
        } else if(!isWorking){
            Float newAlarmValue = getTheExactlyLargerValue(curValue, alarmValues);
            if(newAlarmValue != null){
                value = newAlarmValue;
                this.isWorking = true;
            }
        }
    }

    //取消报警时，目标值改为恰好比当前值大的阈值；找不到时取列表最后一个值并停止工作
    public void cancelAlarm(float curValue, List<Float> alarmValues){
        // alarmValues must be non-null and non-empty, since get(size()-1) runs whenever no larger
        // value is found. Reading 39.2 with [37.5, 38.5, 39.0] leaves 39.0 and stops.
        Float newAlarmValue = getTheExactlyLargerValue(curValue, alarmValues);
        if(newAlarmValue == null){
            value = alarmValues.get(alarmValues.size()-1);
            this.isWorking = false;
        } else {
            value = newAlarmValue;
            this.isWorking = true;
        }
    }

    public void forceResetAlarmValue(Float alarmValue){
        this.value = alarmValue;
        this.isWorking = true;
    }

    public float getTargetValue(){
        return value;
    }

    //是否需要执行报警
    public boolean isShouldAlarm(float curValue){
        if(isWorking){
            if(curValue>=value){
                return true;
            } else if(AlarmManager.getInstance().isPreviousAlarm() && !AlarmManager.getInstance().isCurTimeCanceled()){
                // Gives a 0.2 margin after an earlier alarm that was not canceled: with value
                // 38.5, a reading of 38.35 reaches 38.3 and still alarms.
                float delta = value -0.2f;
                if(curValue>=delta){
                    return true;
                }
            }
        }
        return false;
    }

    //获取列表中第一个比原值大的值
    private Float getTheExactlyLargerValue(float originValue, List<Float> values){
        if(values == null){
            return null;
        }
        float resultValue = 0;
        boolean isFound = false;
        for(int i = 0, size = values.size(); i<size; i++){
            Float tmpValue = values.get(i);
            if(tmpValue > originValue){
                resultValue = tmpValue;
                isFound = true;
                break;
            }
        }
        if(!isFound){
            return null;
        }
        return resultValue;
    }
}
