/*
 * Holds a list of outfit strings together with a root URL and a URL. The no-argument constructor
 * leaves the list empty and both URLs null. The three-argument constructor sets all three fields
 * at once.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服装套装列表
 */
public class ClothtsetModel implements Serializable {
	
	private static final long serialVersionUID = 3176714303720838645L;
	
	/** 套装列表 */
	private List<String> clothtists = new ArrayList<String>();

	/** 服装前缀 */
	private String rootUrl;
	
	/**服装的Url*/
	private String url;
	
	public ClothtsetModel() {
		
	}
	
	public ClothtsetModel(String rootUrl,String url,List<String> clothtists) {
		this.rootUrl = rootUrl;
		this.url = url;
		// The caller's list is stored by reference, so later changes to that list show through
		// getClothtists.
		this.clothtists = clothtists;
	}

	public List<String> getClothtists() {
		return clothtists;
	}

	public String getRootUrl() {
		return rootUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setClothtists(List<String> clothtists) {
		this.clothtists = clothtists;
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
