/*
 * Wraps a string-to-string ConcurrentHashMap that starts null. Callers must set a map first, and
 * ConcurrentHashMap rejects null keys and values.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class BrandMapModel implements Serializable {
	private ConcurrentHashMap<String, String> tagsMap;

	public ConcurrentHashMap<String, String> getTagsMap() {
		return tagsMap;
	}

	public void setTagsMap(ConcurrentHashMap<String, String> tagsMap) {
		this.tagsMap = tagsMap;
	}

	@Override
	public String toString() {
		return "BrandMapModel [tagsMap=" + tagsMap + "]";
	}

}
