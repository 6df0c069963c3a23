/*
 * OrmLite open helper whose subclass names the entity classes. On creation each class gets a table
 * if it lacks one. On any version change every listed table is dropped and rebuilt, so stored rows
 * are lost on upgrade.
 */
package com.quavanor.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public abstract class BaseDatabaseHelper extends OrmLiteSqliteOpenHelper {

    public BaseDatabaseHelper(Context context, String databaseName,
            SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * Read on every create and upgrade; a null return makes the for-each loop throw
     * NullPointerException.
     */
    protected abstract ArrayList<Class<? extends BaseEntity>> getEntityClasses();

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<? extends BaseEntity> clazz : getEntityClasses()) {
                TableUtils.createTableIfNotExists(connectionSource, clazz);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
            int oldVersion, int newVersion) {
        try {
            for (Class<? extends BaseEntity> clazz : getEntityClasses()) {
                // Passing true ignores errors, so a table that never existed does not stop the
                // upgrade.
                TableUtils.dropTable(connectionSource, clazz, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
