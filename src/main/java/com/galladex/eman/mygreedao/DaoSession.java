/*
 * Holds one session's navigation-record DAO, built from a cloned copy of the master's config so
 * each session keeps its own identity scope.
 */
package com.galladex.eman.mygreedao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig navigationRecordDaoConfig;

    private final NavigationRecordDao navigationRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>> ,DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps cached entities separate per session; sharing one config would mix
        // sessions' caches.
        navigationRecordDaoConfig = daoConfigMap.get(NavigationRecordDao.class).clone();
        navigationRecordDaoConfig.initIdentityScope(type);

        navigationRecordDao = new NavigationRecordDao(navigationRecordDaoConfig, this);

        // Registering by entity class lets the base session's generic methods find this DAO.
        registerDao(NavigationRecord.class, navigationRecordDao);
    }
    
    public void clear() {
        // Empties only this session's entity cache, not the stored rows.
        navigationRecordDaoConfig.clearIdentityScope();
    }

    public NavigationRecordDao getNavigationRecordDao() {
        return navigationRecordDao;
    }

}
