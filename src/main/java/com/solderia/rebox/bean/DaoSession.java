/*
 * Builds one database session over the given Database that owns a data-access object for each of
 * eleven entity types. The constructor clones each shared DaoConfig from the supplied map and
 * gives the clone an identity scope of the requested type. It then builds the DAO on that clone
 * and registers it under its entity class, so the generic session methods inherited from
 * AbstractDaoSession can route an entity to its DAO. The configs are kept as fields because
 * clear() empties their identity scopes, while the getters hand out the DAOs themselves. Every
 * field is final and set once, so a session's set of DAOs cannot change after construction.
 */
package com.solderia.rebox.Bean;

import com.solderia.rebox.bean.deviceuser.CompleteDeviceUser;
import com.solderia.rebox.bean.deviceuser.CompleteDeviceUserDao;
import com.solderia.rebox.bean.medicine.MeasuringDataDBBean;
import com.solderia.rebox.bean.medicine.MeasuringDataDBBeanDao;
import com.solderia.rebox.DummyIdDescribe;
import com.solderia.rebox.DummyIdDescribeDao;
import com.solderia.rebox.Model.Event;
import com.solderia.rebox.Model.EventDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies, each holding the identity scope that clear() empties; they must
     * be the cloned instances the DAOs were built with, not the entries of the shared map.
     */
    private final DaoConfig connectedBleInfoDaoConfig;
    private final DaoConfig measuringEventDaoConfig;
    private final DaoConfig monitorEventDaoConfig;
    private final DaoConfig newDeviceChannelConfigDaoConfig;
    private final DaoConfig newDeviceTypeDaoConfig;
    private final DaoConfig newDeviceWearPartDaoConfig;
    private final DaoConfig runtimeMonitorStateBeanDaoConfig;
    private final DaoConfig completeDeviceUserDaoConfig;
    private final DaoConfig measuringDataDBBeanDaoConfig;
    private final DaoConfig dummyIdDescribeDaoConfig;
    private final DaoConfig eventDaoConfig;

    /**
     * One DAO per entity type, each bound to the matching config above and to this session.
     */
    private final ConnectedBleInfoDao connectedBleInfoDao;
    private final MeasuringEventDao measuringEventDao;
    private final MonitorEventDao monitorEventDao;
    private final NewDeviceChannelConfigDao newDeviceChannelConfigDao;
    private final NewDeviceTypeDao newDeviceTypeDao;
    private final NewDeviceWearPartDao newDeviceWearPartDao;
    private final RuntimeMonitorStateBeanDao runtimeMonitorStateBeanDao;
    private final CompleteDeviceUserDao completeDeviceUserDao;
    private final MeasuringDataDBBeanDao measuringDataDBBeanDao;
    private final DummyIdDescribeDao dummyIdDescribeDao;
    private final EventDao eventDao;

    /**
     * The map must hold an entry for every one of the eleven DAO classes named below; a missing
     * key makes get return null and the following clone call throw a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope created next private to this session, so entities
        // cached here are not shared with other sessions built from the same map.
        connectedBleInfoDaoConfig = daoConfigMap.get(ConnectedBleInfoDao.class).clone();
        connectedBleInfoDaoConfig.initIdentityScope(type);

        measuringEventDaoConfig = daoConfigMap.get(MeasuringEventDao.class).clone();
        measuringEventDaoConfig.initIdentityScope(type);

        monitorEventDaoConfig = daoConfigMap.get(MonitorEventDao.class).clone();
        monitorEventDaoConfig.initIdentityScope(type);

        newDeviceChannelConfigDaoConfig = daoConfigMap.get(NewDeviceChannelConfigDao.class).clone();
        newDeviceChannelConfigDaoConfig.initIdentityScope(type);

        newDeviceTypeDaoConfig = daoConfigMap.get(NewDeviceTypeDao.class).clone();
        newDeviceTypeDaoConfig.initIdentityScope(type);

        newDeviceWearPartDaoConfig = daoConfigMap.get(NewDeviceWearPartDao.class).clone();
        newDeviceWearPartDaoConfig.initIdentityScope(type);

        runtimeMonitorStateBeanDaoConfig = daoConfigMap.get(RuntimeMonitorStateBeanDao.class).clone();
        runtimeMonitorStateBeanDaoConfig.initIdentityScope(type);

        completeDeviceUserDaoConfig = daoConfigMap.get(CompleteDeviceUserDao.class).clone();
        completeDeviceUserDaoConfig.initIdentityScope(type);

        measuringDataDBBeanDaoConfig = daoConfigMap.get(MeasuringDataDBBeanDao.class).clone();
        measuringDataDBBeanDaoConfig.initIdentityScope(type);

        dummyIdDescribeDaoConfig = daoConfigMap.get(DummyIdDescribeDao.class).clone();
        dummyIdDescribeDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO takes
        // its config and this session at construction.
        connectedBleInfoDao = new ConnectedBleInfoDao(connectedBleInfoDaoConfig, this);
        measuringEventDao = new MeasuringEventDao(measuringEventDaoConfig, this);
        monitorEventDao = new MonitorEventDao(monitorEventDaoConfig, this);
        newDeviceChannelConfigDao = new NewDeviceChannelConfigDao(newDeviceChannelConfigDaoConfig, this);
        newDeviceTypeDao = new NewDeviceTypeDao(newDeviceTypeDaoConfig, this);
        newDeviceWearPartDao = new NewDeviceWearPartDao(newDeviceWearPartDaoConfig, this);
        runtimeMonitorStateBeanDao = new RuntimeMonitorStateBeanDao(runtimeMonitorStateBeanDaoConfig, this);
        completeDeviceUserDao = new CompleteDeviceUserDao(completeDeviceUserDaoConfig, this);
        measuringDataDBBeanDao = new MeasuringDataDBBeanDao(measuringDataDBBeanDaoConfig, this);
        dummyIdDescribeDao = new DummyIdDescribeDao(dummyIdDescribeDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);

        // Registration keys each DAO by its entity class; the inherited generic operations look
        // the DAO up by the entity's class, so an entity type left out here could not be handled
        // through the session.
        registerDao(ConnectedBleInfo.class, connectedBleInfoDao);
        registerDao(MeasuringEvent.class, measuringEventDao);
        registerDao(MonitorEvent.class, monitorEventDao);
        registerDao(NewDeviceChannelConfig.class, newDeviceChannelConfigDao);
        registerDao(NewDeviceType.class, newDeviceTypeDao);
        registerDao(NewDeviceWearPart.class, newDeviceWearPartDao);
        registerDao(RuntimeMonitorStateBean.class, runtimeMonitorStateBeanDao);
        registerDao(CompleteDeviceUser.class, completeDeviceUserDao);
        registerDao(MeasuringDataDBBean.class, measuringDataDBBeanDao);
        registerDao(DummyIdDescribe.class, dummyIdDescribeDao);
        registerDao(Event.class, eventDao);
    }
    
    /**
     * Empties the identity-scope cache of all eleven configs, so later loads read rows from the
     * database instead of returning previously cached entity instances; the DAOs and configs stay
     * in place and remain usable.
     */
    public void clear() {
        connectedBleInfoDaoConfig.clearIdentityScope();
        measuringEventDaoConfig.clearIdentityScope();
        monitorEventDaoConfig.clearIdentityScope();
        newDeviceChannelConfigDaoConfig.clearIdentityScope();
        newDeviceTypeDaoConfig.clearIdentityScope();
        newDeviceWearPartDaoConfig.clearIdentityScope();
        runtimeMonitorStateBeanDaoConfig.clearIdentityScope();
        completeDeviceUserDaoConfig.clearIdentityScope();
        measuringDataDBBeanDaoConfig.clearIdentityScope();
        dummyIdDescribeDaoConfig.clearIdentityScope();
        eventDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO created in the constructor, so repeated calls on one
     * session give the same instance.
     */
    public ConnectedBleInfoDao getConnectedBleInfoDao() {
        return connectedBleInfoDao;
    }

    public MeasuringEventDao getMeasuringEventDao() {
        return measuringEventDao;
    }

    public MonitorEventDao getMonitorEventDao() {
        return monitorEventDao;
    }

    public NewDeviceChannelConfigDao getNewDeviceChannelConfigDao() {
        return newDeviceChannelConfigDao;
    }

    public NewDeviceTypeDao getNewDeviceTypeDao() {
        return newDeviceTypeDao;
    }

    public NewDeviceWearPartDao getNewDeviceWearPartDao() {
        return newDeviceWearPartDao;
    }

    public RuntimeMonitorStateBeanDao getRuntimeMonitorStateBeanDao() {
        return runtimeMonitorStateBeanDao;
    }

    public CompleteDeviceUserDao getCompleteDeviceUserDao() {
        return completeDeviceUserDao;
    }

    public MeasuringDataDBBeanDao getMeasuringDataDBBeanDao() {
        return measuringDataDBBeanDao;
    }

    public DummyIdDescribeDao getDummyIdDescribeDao() {
        return dummyIdDescribeDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

}
