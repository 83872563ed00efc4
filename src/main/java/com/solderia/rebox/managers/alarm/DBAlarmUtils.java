/*
 * Stores alarm settings in two greenDAO tables: template rows (AlarmBean), one per position, and
 * per-device rows (AlarmDeviceBean) keyed by the MAC address with its colons removed. initList
 * seeds the templates when that table is empty. The device lookups copy every template into new
 * device rows the first time a MAC has none. The up* methods write a setting to all device rows at
 * a position and then to the template at that position, so devices added later inherit it.
 * initList therefore has to run before the first device lookup; with no templates, a new device
 * gets no rows at all.
 */
package com.solderia.rebox.managers.alarm;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.AlarmDeviceBean;
import com.solderia.rebox.database.bean.AlarmBean;
import com.solderia.rebox.database.bean.AlarmBeanDao;
import com.solderia.rebox.database.bean.AlarmDeviceBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库表操作工具类
 */

public class DBAlarmUtils {

    /**
     * Returns the stored templates. If there are none, it builds four through initBean: positions
     * 0–2 enabled with thresholds 37.5, 38.5 and 39.0, and position 3 disabled at 37.5. Later
     * calls find those rows and do not reseed.
     */
    public static List<AlarmBean> initList(){
        List<AlarmBean> beans = AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().loadAll();
        if(beans==null || beans.isEmpty()){
            beans = new ArrayList<>();
            beans.add(initBean(37.5f,0));
            beans.add(initBean(38.5f,1));
            beans.add(initBean(39.0f,2));
            beans.add(initBean(37.5f,3));
            // The four defaults go in one transaction, so the table holds all of them or none.
            AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().insertInTx(beans);
        }
        return beans;
    }
    //一个设备在数据库中对应多条数据
    public static List<AlarmDeviceBean> getAlarmList(String mac){
        // Stripping colons makes "AA:BB" and "AABB" hit the same rows; mac must not be null
        // because replace is called on it. An empty result creates the rows, so this getter also
        // writes to the database.
        List<AlarmDeviceBean> beans  = AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().where(AlarmDeviceBeanDao.Properties.Mac.eq(mac.replace(":",""))).list();
        if(beans==null || beans.size() == 0){

            beans = addDevice(mac);
        }
        return beans;
    }

    /**
     * Builds one device row per template, copying position, threshold and the notify, ringing,
     * tone and vibrate settings; isSet is not copied. Each row is inserted separately and returned
     * in template order. It does not check for existing rows, so calling it for a MAC that already
     * has them adds a second set; the getters only call it after an empty query.
     */
    public static List<AlarmDeviceBean> addDevice(String mac){
        List<AlarmDeviceBean> beans= new ArrayList<>();
        List<AlarmBean> alarmBeans = AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().loadAll();
        for(AlarmBean alarmBean:alarmBeans){
            AlarmDeviceBean alarmBeanDevice = new AlarmDeviceBean();
            alarmBeanDevice.setMac(mac.replace(":",""));
            alarmBeanDevice.setPosition(alarmBean.getPosition());
            alarmBeanDevice.setTempValue(alarmBean.getTempValue());
            alarmBeanDevice.setIsNotify(alarmBean.getIsNotify());
            alarmBeanDevice.setIsRinging(alarmBean.getIsRinging());
            alarmBeanDevice.setRingTone(alarmBean.getRingTone());
            alarmBeanDevice.setIsVibrate(alarmBean.getIsVibrate());
            beans.add(alarmBeanDevice);
            AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().insert(alarmBeanDevice);
        }
        return beans;
    }
    /**
     * Same lookup-or-create as getAlarmList, so both return the same rows for a MAC and both
     * create them on first use.
     */
    public static List<AlarmDeviceBean> getAlarmDeviceBeanbyMac(String mac){
        List<AlarmDeviceBean> result = AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().where(AlarmDeviceBeanDao.Properties.Mac.eq(mac.replace(":",""))).list();
        if(result == null || result.isEmpty()){
            result = addDevice(mac);
        }
        return result;
    }

    /**
     * The bean should be one already stored, either loaded or returned from addDevice, because
     * update writes the existing row that matches its key.
     */
    public static void upAlarmDeviceBean(AlarmDeviceBean alarmDeviceBean){
        AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().update(alarmDeviceBean);
    }



    /**
     * Bulk-deletes every device row for the MAC without detaching those entities from the session
     * cache. The next getAlarmList for that MAC recreates the rows from the current templates.
     */
    public static void deleteDevice(String mac){
        mac=mac.replace(":","");
        AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().where(AlarmDeviceBeanDao.Properties.Mac.eq(mac)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Positions below 3 produce an enabled template (notify, ringing, vibrate and isSet all true);
     * position 3 and above get all four false. Both get the given threshold and the "ringstone02"
     * tone, so initBean(37.5f, 3) yields a disabled template at 37.5.
     */
    public static AlarmBean initBean(float tempValue,int position){
        AlarmBean alarmBean = new AlarmBean();
        alarmBean.setPosition(position);
        if(position<3){
            alarmBean.setTempValue(tempValue);
            alarmBean.setIsNotify(true);
            alarmBean.setIsRinging(true);
            alarmBean.setIsVibrate(true);
            alarmBean.setIsSet(true);
            alarmBean.setRingTone("ringstone02");
        }else {
            alarmBean.setTempValue(tempValue);
            alarmBean.setIsNotify(false);
            alarmBean.setIsRinging(false);
            alarmBean.setIsVibrate(false);
            alarmBean.setRingTone("ringstone02");
            alarmBean.setIsSet(false);
        }

        return alarmBean;
    }

    /**
     * Position spans devices: the flag changes on that position's row for every MAC, then on the
     * matching template so future addDevice copies carry it. Each row is updated on its own,
     * outside any transaction.
     */
    public static void upNotifyDeviceBean(boolean isNotify,int position){
        List<AlarmDeviceBean> beans = AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().where(AlarmDeviceBeanDao.Properties.Position.eq(position)).list();
        for(AlarmDeviceBean alarmDeviceBean : beans){
            alarmDeviceBean.setIsNotify(isNotify);
            AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().update(alarmDeviceBean);
        }

        List<AlarmBean> templates = AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().queryBuilder().where(AlarmBeanDao.Properties.Position.eq(position)).list();
        for(AlarmBean template : templates){
            template.setIsNotify(isNotify);
            AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().update(template);
        }
    }
    /**
     * Same two-step pattern as upNotifyDeviceBean, for the ringing flag.
     */
    public static void upRingingDeviceBean(boolean isRinging,int position){
        List<AlarmDeviceBean> beans = AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().where(AlarmDeviceBeanDao.Properties.Position.eq(position)).list();
        for(AlarmDeviceBean alarmDeviceBean : beans){
            alarmDeviceBean.setIsRinging(isRinging);
            AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().update(alarmDeviceBean);
        }

        List<AlarmBean> templates = AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().queryBuilder().where(AlarmBeanDao.Properties.Position.eq(position)).list();
        for(AlarmBean template : templates){
            template.setIsRinging(isRinging);
            AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().update(template);
        }
    }
    /**
     * Same pattern for the vibrate flag.
     */
    public static void upVibrateDeviceBean(boolean isVibrate,int position){

        List<AlarmDeviceBean> beans = AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().where(AlarmDeviceBeanDao.Properties.Position.eq(position)).list();
        for(AlarmDeviceBean alarmDeviceBean : beans){
            alarmDeviceBean.setIsVibrate(isVibrate);
            AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().update(alarmDeviceBean);
        }

        List<AlarmBean> templates = AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().queryBuilder().where(AlarmBeanDao.Properties.Position.eq(position)).list();
        for(AlarmBean template : templates){
            template.setIsVibrate(isVibrate);
            AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().update(template);
        }

    }
    /**
     * Same pattern for the tone key; the key is stored as given, and SoundPlayer later looks it up
     * in AlarmManager's tone map.
     */
    public static void upRingToneDeviceBean(String ringTone, int position){
        List<AlarmDeviceBean> beans = AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().where(AlarmDeviceBeanDao.Properties.Position.eq(position)).list();
        for(AlarmDeviceBean alarmDeviceBean : beans){
            alarmDeviceBean.setRingTone(ringTone);
            AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().update(alarmDeviceBean);
        }

        List<AlarmBean> templates = AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().queryBuilder().where(AlarmBeanDao.Properties.Position.eq(position)).list();
        for(AlarmBean template : templates){
            template.setRingTone(ringTone);
            AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().update(template);
        }
    }

    /**
     * Copies tone, ringing, vibrate, threshold and notify from alarmBean into every device row at
     * the position; isSet is written only to the template rows.
     */
    public static void upAlarmBean(AlarmBean alarmBean,int position){

        List<AlarmDeviceBean> beans = AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().where(AlarmDeviceBeanDao.Properties.Position.eq(position)).list();
        for(AlarmDeviceBean alarmDeviceBean : beans){
            alarmDeviceBean.setRingTone(alarmBean.getRingTone());
            alarmDeviceBean.setIsRinging(alarmBean.getIsRinging());
            alarmDeviceBean.setIsVibrate(alarmBean.getIsVibrate());
            alarmDeviceBean.setTempValue(alarmBean.getTempValue());
            alarmDeviceBean.setIsNotify(alarmBean.getIsNotify());
            AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().update(alarmDeviceBean);
        }

        List<AlarmBean> templates = AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().queryBuilder().where(AlarmBeanDao.Properties.Position.eq(position)).list();
        for(AlarmBean template : templates){
            template.setRingTone(alarmBean.getRingTone());
            template.setIsRinging(alarmBean.getIsRinging());
            template.setIsVibrate(alarmBean.getIsVibrate());
            template.setTempValue(alarmBean.getTempValue());
            template.setIsSet(alarmBean.getIsSet());
            template.setIsNotify(alarmBean.getIsNotify());
            AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().update(template);
        }
    }

    /**
     * Returns null when no template has this position, for example before initList has run.
     */
    public static AlarmBean getAlarmBeanByPosition(int position) {
        return AppApplication.getAppApplication().getDaoSession().getAlarmBeanDao().queryBuilder().where(AlarmBeanDao.Properties.Position.eq(position)).unique();
    }

    /**
     * Sets remindTime to 0 on every device row of every MAC.
     */
    public static void initAlarmBean() {
        List<AlarmDeviceBean> beans = AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().queryBuilder().list();
        for(AlarmDeviceBean alarmDeviceBean : beans){
            alarmDeviceBean.setRemindTime(0l);
            AppApplication.getAppApplication().getDaoSession().getAlarmDeviceBeanDao().update(alarmDeviceBean);
        }
    }
}
