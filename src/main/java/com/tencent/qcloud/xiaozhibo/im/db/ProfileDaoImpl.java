/*
 * Keeps ProfileResponse rows in the local database through an ORMLite Dao obtained from
 * MyDatabaseHelper. getInstance creates one shared instance per process, and every later call
 * returns it. insert and update both use createOrUpdate, so they behave the same. findByUserId
 * queries the user_id column and gives back the first match. Database errors are printed and
 * swallowed, so callers receive no exception, and a failed lookup returns null.
 */
package com.tencent.qcloud.xiaozhibo.im.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.lanrivo.school.student.my.model.ProfileResponse;

import java.sql.SQLException;
import java.util.List;

public class ProfileDaoImpl implements ProfileDao {
    private static ProfileDaoImpl instance;

    private Context mContext;

    private MyDatabaseHelper mHelper;

    private Dao<ProfileResponse, String> dao;

    /**
     * If getting the helper or the Dao throws, the error is only printed, and the instance is
     * still built and cached by getInstance with whatever fields were set.
     */
    protected ProfileDaoImpl(Context context) {
        super();
        this.mContext = context;
        try {
            mHelper = MyDatabaseHelper.getHelper(mContext);
            dao = mHelper.getDao(ProfileResponse.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is used only on the first call, which builds the instance; later calls ignore
     * their argument.
     */
    public static ProfileDaoImpl getInstance(Context context) {
        if (ProfileDaoImpl.instance == null) {
            synchronized (ProfileDaoImpl.class) {
                if (ProfileDaoImpl.instance == null)
                    ProfileDaoImpl.instance = new ProfileDaoImpl(context);
            }
        }
        return ProfileDaoImpl.instance;
    }

    @Override
    public void insert(ProfileResponse bean) {
        try {
            // createOrUpdate inserts when the bean's id is not yet stored and updates the row
            // otherwise.
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(ProfileResponse bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ProfileResponse findByUserId(String userId) {
        try {
            // If several rows share the user id, only the first one returned is used; an empty
            // result or a SQLException ends in null.
            List beans = dao.queryForEq("user_id", userId);
            if (beans != null && beans.size() > 0) {
                return (ProfileResponse) beans.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
