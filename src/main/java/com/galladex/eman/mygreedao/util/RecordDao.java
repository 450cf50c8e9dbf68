package com.galladex.eman.mygreedao.util;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.mygreedao.NavigationRecord;

import java.util.List;

/**
 * Static helpers over the session's NavigationRecord DAO, fetched fresh from LeTravelApplication
 * on every call.
 */
public class RecordDao {

    public static boolean insert(NavigationRecord record) {
        long rowId = LeTravelApplication
                .getDaoSession().getNavigationRecordDao().insert(record);
        // Any non-zero row id from insert(record) counts as inserted.
        if (rowId != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void deleteById(long id) {
        LeTravelApplication.getDaoSession().getNavigationRecordDao().deleteByKey(id);
    }

    /**
     * The DAO's update(record) does the write; nothing here checks that the record exists first.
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
