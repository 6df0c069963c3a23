/*
 * Wraps a map from string keys to lists of Store objects, stored and returned as the same
 * reference without copying.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.bean.BaseBean;

import java.util.List;
import java.util.Map;

public class StoreMap extends BaseBean{
	
	/**
	 * 门店列表 
	 */
	private Map<String, List<Store>> map;

	public Map<String, List<Store>> getMap() {
		return map;
	}

	public void setMap(Map<String, List<Store>> map) {
		this.map = map;
	}
	

}
