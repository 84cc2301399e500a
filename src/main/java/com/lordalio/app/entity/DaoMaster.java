/*
 * Entry point to the greenDAO database for Car rows. The constructor registers CarDao under schema
 * version 1, newSession builds a DaoSession from the registered configs, and the nested helpers
 * create the table on first open. newDevSession chains these steps: it opens a writable database
 * through DevOpenHelper, wraps it in a DaoMaster, then starts a session with Session identity
 * scope.
 */
package com.lordalio.app.entity;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** greenDAO master of the app database (schema 1: the CAR table). */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        CarDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CarDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration must happen before any newSession call, because DaoSession looks up
        // CarDao's config in daoConfigMap.
        registerDaoClass(CarDao.class);
    }

    public DaoSession newSession() {
        // The default session uses Session identity scope, so a row loaded twice in one session
        // gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is passed because onCreate only runs when the database is first created.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The table is dropped before it is recreated, so every stored Car row is lost
            // whenever the schema version rises.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
