package com.braredor.weather.forecast.greendao;

import com.braredor.weather.forecast.bean.LocalLocationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the app's database, as greenDAO's generator writes it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig localLocationBeanDaoConfig;

    private final LocalLocationBeanDao localLocationBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        localLocationBeanDaoConfig = daoConfigMap.get(LocalLocationBeanDao.class).clone();
        localLocationBeanDaoConfig.initIdentityScope(type);

        localLocationBeanDao = new LocalLocationBeanDao(localLocationBeanDaoConfig, this);

        registerDao(LocalLocationBean.class, localLocationBeanDao);
    }

    public void clear() {
        localLocationBeanDaoConfig.clearIdentityScope();
    }

    public LocalLocationBeanDao getLocalLocationBeanDao() {
        return localLocationBeanDao;
    }
}
