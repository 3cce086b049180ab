/*
 * Builds one greenDAO session over a database for the two entity types. Each DAO gets its own copy
 * of its configuration, with an identity scope of the requested type. Each DAO is then registered
 * under its entity class, so the base session can route generic entity calls to it.
 */
package dalmeren.shenguangcw2.greendao.gen;

import dalmeren.shenguangcw2.db.XCMeizi;
import dalmeren.shenguangcw2.db.XCinitdata;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig initdataDaoConfig;
    private final DaoConfig meiziDaoConfig;

    private final dalmeren.shenguangcw2.greendao.gen.initdataDao initdataDao;
    private final dalmeren.shenguangcw2.greendao.gen.MeiziDao meiziDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the config in the shared map. The
        // map must hold an entry for each DAO class, or get() returns null and clone() throws.
        initdataDaoConfig = daoConfigMap.get(initdataDao.class).clone();
        initdataDaoConfig.initIdentityScope(type);

        meiziDaoConfig = daoConfigMap.get(MeiziDao.class).clone();
        meiziDaoConfig.initIdentityScope(type);

        initdataDao = new initdataDao(initdataDaoConfig, this);
        meiziDao = new MeiziDao(meiziDaoConfig, this);

        registerDao(XCinitdata.class, initdataDao);
        registerDao(XCMeizi.class, meiziDao);
    }
    
    /**
     * Empties both identity-scope caches, so later loads build entities from database rows instead
     * of returning cached instances.
     */
    public void clear() {
        initdataDaoConfig.clearIdentityScope();
        meiziDaoConfig.clearIdentityScope();
    }

    public initdataDao getInitdataDao() {
        return initdataDao;
    }

    public MeiziDao getMeiziDao() {
        return meiziDao;
    }

}
