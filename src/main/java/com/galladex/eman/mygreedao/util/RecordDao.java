package com.galladex.eman.mygreedao.util;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.mygreedao.NavigationRecord;

import java.util.List;

/**
 * Static helpers over the session's NavigationRecord DAO, fetched fresh from LeTravelApplication
 * on every call.
 */
public class RecordDao {

    public static boolean exists(NavigationRecord record) {
        long findCount = LeTravelApplication
                .getDaoSession().getNavigationRecordDao().insert(record);
        // Any non-zero count from insert(record) counts as present.
        if (findCount != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void deleteById(long id) {
        LeTravelApplication.getDaoSession().getNavigationRecordDao().deleteByKey(id);
    }

    /**
     * The DAO's update(record) does the write; nothing here checks exists first.
     */
    public static void save(NavigationRecord record) {
        LeTravelApplication
                .getDaoSession().getNavigationRecordDao().update(record);
    }

    public static List<NavigationRecord> loadAll() {
        List<NavigationRecord> all = LeTravelApplication
                .getDaoSession().getNavigationRecordDao().queryBuilder().list();
        return all;
    }

}
