/*
 * Holds one DAO for each of the four tables, built from a DaoMaster's configuration map and bound
 * to one database. For each table, the constructor copies the configuration, gives the copy an
 * identity scope of the requested type, builds the DAO on it, and registers the DAO under its
 * entity class. clear empties those identity scopes without touching stored rows.
 */
package com.garsavel.bloodoxygen.oximeter.module.database;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.NewMessageCount;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ServiceMessage;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig newMessageCountDaoConfig;
    private final DaoConfig rspMeasureDaoConfig;
    private final DaoConfig serviceMessageDaoConfig;
    private final DaoConfig userDaoConfig;

    private final NewMessageCountDao newMessageCountDao;
    private final RspMeasureDao rspMeasureDao;
    private final ServiceMessageDao serviceMessageDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session, so two sessions from one
        // DaoMaster never share cached entities.
        newMessageCountDaoConfig = daoConfigMap.get(NewMessageCountDao.class).clone();
        newMessageCountDaoConfig.initIdentityScope(type);

        rspMeasureDaoConfig = daoConfigMap.get(RspMeasureDao.class).clone();
        rspMeasureDaoConfig.initIdentityScope(type);

        serviceMessageDaoConfig = daoConfigMap.get(ServiceMessageDao.class).clone();
        serviceMessageDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        newMessageCountDao = new NewMessageCountDao(newMessageCountDaoConfig, this);
        rspMeasureDao = new RspMeasureDao(rspMeasureDaoConfig, this);
        serviceMessageDao = new ServiceMessageDao(serviceMessageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration maps each entity class to its DAO, which the base session uses to route
        // calls that receive only an entity.
        registerDao(NewMessageCount.class, newMessageCountDao);
        registerDao(RspMeasure.class, rspMeasureDao);
        registerDao(ServiceMessage.class, serviceMessageDao);
        registerDao(User.class, userDao);
    }
    
    public void clear() {
        // After clear, loading a row yields a new entity object instead of the instance cached
        // earlier.
        newMessageCountDaoConfig.clearIdentityScope();
        rspMeasureDaoConfig.clearIdentityScope();
        serviceMessageDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public NewMessageCountDao getNewMessageCountDao() {
        return newMessageCountDao;
    }

    public RspMeasureDao getRspMeasureDao() {
        return rspMeasureDao;
    }

    public ServiceMessageDao getServiceMessageDao() {
        return serviceMessageDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
