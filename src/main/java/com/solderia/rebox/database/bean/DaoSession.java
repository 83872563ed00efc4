/*
 * Holds one DAO per entity table for a single unit of work, each with its own copy of the config
 * the DaoMaster built. The constructor clones each shared config and sets up its identity cache
 * for the chosen scope type. It then builds the DAO on that clone and registers it under its
 * entity class, so the base session's generic insert, load and query calls can find it. Getters
 * hand out the DAOs, and clear empties every cache without closing or writing anything.
 */
package com.solderia.rebox.database.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.solderia.rebox.database.AlarmDeviceBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones whose identity scopes are the caches that clear empties; no other session
     * sees them.
     */
    private final DaoConfig alarmBeanDaoConfig;
    private final DaoConfig alarmDeviceBeanDaoConfig;
    private final DaoConfig bindingDeviceDaoConfig;
    private final DaoConfig deviceTestRecoverDaoConfig;
    private final DaoConfig deviceTestStateDaoConfig;
    private final DaoConfig deviceTestStateHisGetingDaoConfig;
    private final DaoConfig deviceTestUserDaoConfig;
    private final DaoConfig eventIdDaoConfig;
    private final DaoConfig eventMenuBeanDaoConfig;
    private final DaoConfig eventRecordBeanDaoConfig;
    private final DaoConfig existentDeviceDaoConfig;
    private final DaoConfig hisTemperatureValueDaoConfig;
    private final DaoConfig temperatValueOfflineDaoConfig;
    private final DaoConfig temperatureValueDaoConfig;
    private final DaoConfig temperatureValueBeanDaoConfig;
    private final DaoConfig testMemberDaoConfig;
    private final DaoConfig unBindDeviceDaoConfig;

    /**
     * Each DAO is built once per session and returned unchanged by its getter, so all callers
     * sharing a session share the same DAO and its cache.
     */
    private final AlarmBeanDao alarmBeanDao;
    private final AlarmDeviceBeanDao alarmDeviceBeanDao;
    private final BindingDeviceDao bindingDeviceDao;
    private final DeviceTestRecoverDao deviceTestRecoverDao;
    private final DeviceTestStateDao deviceTestStateDao;
    private final DeviceTestStateHisGetingDao deviceTestStateHisGetingDao;
    private final DeviceTestUserDao deviceTestUserDao;
    private final EventIdDao eventIdDao;
    private final EventMenuBeanDao eventMenuBeanDao;
    private final EventRecordBeanDao eventRecordBeanDao;
    private final ExistentDeviceDao existentDeviceDao;
    private final HisTemperatureValueDao hisTemperatureValueDao;
    private final TemperatValueOfflineDao temperatValueOfflineDao;
    private final TemperatureValueDao temperatureValueDao;
    private final TemperatureValueBeanDao temperatureValueBeanDao;
    private final TestMemberDao testMemberDao;
    private final UnBindDeviceDao unBindDeviceDao;

    /**
     * daoConfigMap must hold an entry for each of the 17 DAO classes, as DaoMaster's constructor
     * registers them. A missing key makes get return null and the clone call throw. The single
     * type applies to every DAO; there is no per-table choice.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for the session's runInTx and callInTx helpers.
        super(db);

        // Cloning leaves the master's config untouched, so identity caches are never shared
        // between sessions. Two sessions loading the same row get two objects, while two loads in
        // one Session-scoped session get one. With IdentityScopeType.None, initIdentityScope
        // leaves the config without a cache.
        alarmBeanDaoConfig = daoConfigMap.get(AlarmBeanDao.class).clone();
        alarmBeanDaoConfig.initIdentityScope(type);

        alarmDeviceBeanDaoConfig = daoConfigMap.get(AlarmDeviceBeanDao.class).clone();
        alarmDeviceBeanDaoConfig.initIdentityScope(type);

        bindingDeviceDaoConfig = daoConfigMap.get(BindingDeviceDao.class).clone();
        bindingDeviceDaoConfig.initIdentityScope(type);

        deviceTestRecoverDaoConfig = daoConfigMap.get(DeviceTestRecoverDao.class).clone();
        deviceTestRecoverDaoConfig.initIdentityScope(type);

        deviceTestStateDaoConfig = daoConfigMap.get(DeviceTestStateDao.class).clone();
        deviceTestStateDaoConfig.initIdentityScope(type);

        // The map key is the DAO class, not the entity class; entities are tied to DAOs only
        // later, by registerDao.
        deviceTestStateHisGetingDaoConfig = daoConfigMap.get(DeviceTestStateHisGetingDao.class).clone();
        deviceTestStateHisGetingDaoConfig.initIdentityScope(type);

        deviceTestUserDaoConfig = daoConfigMap.get(DeviceTestUserDao.class).clone();
        deviceTestUserDaoConfig.initIdentityScope(type);

        eventIdDaoConfig = daoConfigMap.get(EventIdDao.class).clone();
        eventIdDaoConfig.initIdentityScope(type);

        eventMenuBeanDaoConfig = daoConfigMap.get(EventMenuBeanDao.class).clone();
        eventMenuBeanDaoConfig.initIdentityScope(type);

        eventRecordBeanDaoConfig = daoConfigMap.get(EventRecordBeanDao.class).clone();
        eventRecordBeanDaoConfig.initIdentityScope(type);

        existentDeviceDaoConfig = daoConfigMap.get(ExistentDeviceDao.class).clone();
        existentDeviceDaoConfig.initIdentityScope(type);

        hisTemperatureValueDaoConfig = daoConfigMap.get(HisTemperatureValueDao.class).clone();
        hisTemperatureValueDaoConfig.initIdentityScope(type);

        temperatValueOfflineDaoConfig = daoConfigMap.get(TemperatValueOfflineDao.class).clone();
        temperatValueOfflineDaoConfig.initIdentityScope(type);

        temperatureValueDaoConfig = daoConfigMap.get(TemperatureValueDao.class).clone();
        temperatureValueDaoConfig.initIdentityScope(type);

        temperatureValueBeanDaoConfig = daoConfigMap.get(TemperatureValueBeanDao.class).clone();
        temperatureValueBeanDaoConfig.initIdentityScope(type);

        testMemberDaoConfig = daoConfigMap.get(TestMemberDao.class).clone();
        testMemberDaoConfig.initIdentityScope(type);

        unBindDeviceDaoConfig = daoConfigMap.get(UnBindDeviceDao.class).clone();
        unBindDeviceDaoConfig.initIdentityScope(type);

        // Each DAO takes its identity scope out of its config when constructed, so
        // initIdentityScope must already have run on that config. Initialising it afterwards would
        // not reach the DAO.
        alarmBeanDao = new AlarmBeanDao(alarmBeanDaoConfig, this);
        alarmDeviceBeanDao = new AlarmDeviceBeanDao(alarmDeviceBeanDaoConfig, this);
        bindingDeviceDao = new BindingDeviceDao(bindingDeviceDaoConfig, this);
        deviceTestRecoverDao = new DeviceTestRecoverDao(deviceTestRecoverDaoConfig, this);
        deviceTestStateDao = new DeviceTestStateDao(deviceTestStateDaoConfig, this);
        deviceTestStateHisGetingDao = new DeviceTestStateHisGetingDao(deviceTestStateHisGetingDaoConfig, this);
        deviceTestUserDao = new DeviceTestUserDao(deviceTestUserDaoConfig, this);
        eventIdDao = new EventIdDao(eventIdDaoConfig, this);
        eventMenuBeanDao = new EventMenuBeanDao(eventMenuBeanDaoConfig, this);
        eventRecordBeanDao = new EventRecordBeanDao(eventRecordBeanDaoConfig, this);
        existentDeviceDao = new ExistentDeviceDao(existentDeviceDaoConfig, this);
        hisTemperatureValueDao = new HisTemperatureValueDao(hisTemperatureValueDaoConfig, this);
        temperatValueOfflineDao = new TemperatValueOfflineDao(temperatValueOfflineDaoConfig, this);
        temperatureValueDao = new TemperatureValueDao(temperatureValueDaoConfig, this);
        temperatureValueBeanDao = new TemperatureValueBeanDao(temperatureValueBeanDaoConfig, this);
        testMemberDao = new TestMemberDao(testMemberDaoConfig, this);
        unBindDeviceDao = new UnBindDeviceDao(unBindDeviceDaoConfig, this);

        // The entity-class map lets generic calls such as insert(entity) or load(Class, key) reach
        // the right DAO. AlarmDeviceBean here is the class imported from
        // com.solderia.rebox.database, because a single-type import takes precedence over a
        // same-package class of that name.
        registerDao(AlarmBean.class, alarmBeanDao);
        registerDao(AlarmDeviceBean.class, alarmDeviceBeanDao);
        registerDao(BindingDevice.class, bindingDeviceDao);
        registerDao(DeviceTestRecover.class, deviceTestRecoverDao);
        registerDao(DeviceTestState.class, deviceTestStateDao);
        registerDao(DeviceTestStateHisGeting.class, deviceTestStateHisGetingDao);
        registerDao(DeviceTestUser.class, deviceTestUserDao);
        registerDao(EventId.class, eventIdDao);
        registerDao(EventMenuBean.class, eventMenuBeanDao);
        registerDao(EventRecordBean.class, eventRecordBeanDao);
        registerDao(ExistentDevice.class, existentDeviceDao);
        registerDao(HisTemperatureValue.class, hisTemperatureValueDao);
        registerDao(TemperatValueOffline.class, temperatValueOfflineDao);
        registerDao(TemperatureValue.class, temperatureValueDao);
        registerDao(TemperatureValueBean.class, temperatureValueBeanDao);
        registerDao(TestMember.class, testMemberDao);
        registerDao(UnBindDevice.class, unBindDeviceDao);
    }
    
    /**
     * Empties each DAO's identity cache, so the next load of any row reads it again from the
     * database. Objects already handed out keep their field values but are no longer the ones
     * later loads return. Nothing is written, closed or rolled back.
     */
    public void clear() {
        alarmBeanDaoConfig.clearIdentityScope();
        alarmDeviceBeanDaoConfig.clearIdentityScope();
        bindingDeviceDaoConfig.clearIdentityScope();
        deviceTestRecoverDaoConfig.clearIdentityScope();
        deviceTestStateDaoConfig.clearIdentityScope();
        deviceTestStateHisGetingDaoConfig.clearIdentityScope();
        deviceTestUserDaoConfig.clearIdentityScope();
        eventIdDaoConfig.clearIdentityScope();
        eventMenuBeanDaoConfig.clearIdentityScope();
        eventRecordBeanDaoConfig.clearIdentityScope();
        existentDeviceDaoConfig.clearIdentityScope();
        hisTemperatureValueDaoConfig.clearIdentityScope();
        temperatValueOfflineDaoConfig.clearIdentityScope();
        temperatureValueDaoConfig.clearIdentityScope();
        temperatureValueBeanDaoConfig.clearIdentityScope();
        testMemberDaoConfig.clearIdentityScope();
        unBindDeviceDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call, as does each getter below.
     */
    public AlarmBeanDao getAlarmBeanDao() {
        return alarmBeanDao;
    }

    public AlarmDeviceBeanDao getAlarmDeviceBeanDao() {
        return alarmDeviceBeanDao;
    }

    public BindingDeviceDao getBindingDeviceDao() {
        return bindingDeviceDao;
    }

    public DeviceTestRecoverDao getDeviceTestRecoverDao() {
        return deviceTestRecoverDao;
    }

    public DeviceTestStateDao getDeviceTestStateDao() {
        return deviceTestStateDao;
    }

    public DeviceTestStateHisGetingDao getDeviceTestStateHisGetingDao() {
        return deviceTestStateHisGetingDao;
    }

    public DeviceTestUserDao getDeviceTestUserDao() {
        return deviceTestUserDao;
    }

    public EventIdDao getEventIdDao() {
        return eventIdDao;
    }

    public EventMenuBeanDao getEventMenuBeanDao() {
        return eventMenuBeanDao;
    }

    public EventRecordBeanDao getEventRecordBeanDao() {
        return eventRecordBeanDao;
    }

    public ExistentDeviceDao getExistentDeviceDao() {
        return existentDeviceDao;
    }

    public HisTemperatureValueDao getHisTemperatureValueDao() {
        return hisTemperatureValueDao;
    }

    public TemperatValueOfflineDao getTemperatValueOfflineDao() {
        return temperatValueOfflineDao;
    }

    public TemperatureValueDao getTemperatureValueDao() {
        return temperatureValueDao;
    }

    public TemperatureValueBeanDao getTemperatureValueBeanDao() {
        return temperatureValueBeanDao;
    }

    public TestMemberDao getTestMemberDao() {
        return testMemberDao;
    }

    public UnBindDeviceDao getUnBindDeviceDao() {
        return unBindDeviceDao;
    }

}
