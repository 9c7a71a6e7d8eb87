/*
 * Entry point to the greenDAO database: wraps an opened Database at SCHEMA_VERSION and hands out
 * sessions over it, with DevOpenHelper opening the file at the same version.
 */
package com.mimedex.jiazhongxiao.data;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the local database; the schema holds no entities yet.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Shared by the master and DevOpenHelper, so both use the same version number.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db);
    }

    /**
     * Development helper: opens the database named in the constructor at SCHEMA_VERSION.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
    }
}
