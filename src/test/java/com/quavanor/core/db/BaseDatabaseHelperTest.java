package com.quavanor.core.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseDatabaseHelperTest {

    @DatabaseTable(tableName = "note")
    public static class Note extends BaseEntity {
        @DatabaseField(generatedId = true)
        int id;
        @DatabaseField
        String text;
    }

    static class Helper extends BaseDatabaseHelper {
        Helper(Context context, int version) {
            super(context, "core_test.db", null, version);
        }

        @Override
        protected ArrayList<Class<? extends BaseEntity>> getEntityClasses() {
            ArrayList<Class<? extends BaseEntity>> list = new ArrayList<Class<? extends BaseEntity>>();
            list.add(Note.class);
            return list;
        }
    }

    @Test
    public void createsEntityTablesAndRecreatesThemOnUpgrade() {
        Helper v1 = new Helper(RuntimeEnvironment.getApplication(), 1);
        RuntimeExceptionDao<Note, Integer> dao = v1.getRuntimeExceptionDao(Note.class);
        Note note = new Note();
        note.text = "hello";
        dao.create(note);
        assertEquals("hello", dao.queryForAll().get(0).text);
        v1.close();

        Helper v2 = new Helper(RuntimeEnvironment.getApplication(), 2);
        assertEquals(0, v2.getRuntimeExceptionDao(Note.class).queryForAll().size());
        v2.close();
    }
}
