/*
 * Session built by DaoMaster.newSession over the master's Database.
 */
package com.mimedex.jiazhongxiao.data;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * greenDAO session over the local database; no DAOs are registered.
 */
public class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db) {
        super(db);
    }
}
