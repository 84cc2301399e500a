/*
 * Wires the Car DAO for one session: it clones CarDao's config from the map DaoMaster filled,
 * gives the clone the requested identity scope, builds the CarDao and registers it for Car
 * entities.
 */
package com.lordalio.app.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** greenDAO session holding the DAO of the CAR table. */
public class DaoSession extends AbstractDaoSession {
    private final CarDao carDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives each session its own identity scope; a map without CarDao gives null here,
        // and clone then throws NullPointerException.
        DaoConfig carDaoConfig = daoConfigMap.get(CarDao.class).clone();
        carDaoConfig.initIdentityScope(type);
        carDao = new CarDao(carDaoConfig, this);
        registerDao(Car.class, carDao);
    }

    public CarDao getCarDao() {
        return carDao;
    }
}
