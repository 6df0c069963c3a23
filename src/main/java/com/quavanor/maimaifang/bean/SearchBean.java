/*
 * ORMLite maps the three public fields to the columns c_id, c_name and c_time of table_search,
 * with c_id generated by the database.
 */
package com.quavanor.maimaifang.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavanor.core.db.BaseEntity;

/**
 * One stored property-search keyword; time orders the history newest first.
 */
@DatabaseTable(tableName = "table_search")
public class SearchBean extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Holds 0 until the row is created; ORMLite then fills in the generated value.
     */
    @DatabaseField(dataType = DataType.INTEGER, columnName = "c_id", generatedId = true)
    public int id;
    // 搜索关键字
    @DatabaseField(dataType = DataType.STRING, columnName = "c_name")
    public String name;
    @DatabaseField(dataType = DataType.LONG, columnName = "c_time")
    public long time;
}
