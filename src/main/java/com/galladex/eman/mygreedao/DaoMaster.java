package com.galladex.eman.mygreedao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.a.b_2;
import org.greenrobot.a.c_2;
import org.greenrobot.a.d.f;
import org.greenrobot.a.e.d;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Raising this number makes DevOpenHelper drop and rebuild every table, which deletes all
     * records.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.a.d.a db, boolean ifNotExists) {
        NavigationRecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.a.d.a db, boolean ifExists) {
        NavigationRecordDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends org.greenrobot.a.d.b {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(org.greenrobot.a.d.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false runs plain CREATE TABLE, which is fine here because this runs only on a new
            // database.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void a(org.greenrobot.a.d.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The upgrade drops tables with no migration, so all stored navigation records are
            // lost.
            dropAllTables(db, true);
            a(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens a writable database through DevOpenHelper, so this session inherits its upgrade by
        // drop.
        org.greenrobot.a.d.a db = new DevOpenHelper(context, name).a();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f(db));
    }

    public DaoMaster(org.greenrobot.a.d.a db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO config. DaoSession reads it from the config map and fails if it is
        // missing.
        a(NavigationRecordDao.class);
    }

    public DaoSession newSession() {
        // The default session uses identity scope Session, so entities are cached per session.
        return new DaoSession(b, d.Session, d_3);
    }
    
    public DaoSession newSession(d type) {
        return new DaoSession(b, type, d_3);
    }

    @Override
    public c_2 b() {
        return newSession();
    }

    @Override
    public c_2 b(d type) {
        return newSession(type);
    }
    
}
