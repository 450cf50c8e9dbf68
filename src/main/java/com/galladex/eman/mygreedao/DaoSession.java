package com.galladex.eman.mygreedao;

import java.util.Map;

import org.greenrobot.a.c_2;
import org.greenrobot.a.e.d;
import org.greenrobot.a.f.a;

/**
 * Holds one NavigationRecordDao per session, built from a copy of the master's config.
 */
public class DaoSession extends c_2 {

    private final a navigationRecordDaoConfig;

    private final NavigationRecordDao navigationRecordDao;

    public DaoSession(org.greenrobot.a.d.a db, d type, Map<Class<? extends org.greenrobot.a.a_2<?, ?>> ,org.greenrobot.a.f.a> daoConfigMap) {
        super(db);

        // The config is copied so each session has its own identity scope and cache.
        navigationRecordDaoConfig = daoConfigMap.get(NavigationRecordDao.class).a();
        navigationRecordDaoConfig.a(type);

        navigationRecordDao = new NavigationRecordDao(navigationRecordDaoConfig, this);

        a(NavigationRecord.class, navigationRecordDao);
    }
    
    public void clear() {
        // Clears this session's entity cache, so later loads read from the database again.
        navigationRecordDaoConfig.c();
    }

    public NavigationRecordDao getNavigationRecordDao() {
        return navigationRecordDao;
    }

}
