/*
 * Serializable bean type that extends BaseEntity and adds no fields.
 */
package com.quavanor.core.bean;

import com.quavanor.core.db.BaseEntity;

public class BaseBean extends BaseEntity {
    private static final long serialVersionUID = 1L;
}
