/*
 * Holds a process-wide cache in a static LinkedHashMap that keeps insertion order. Each
 * constructor call replaces the map, so creating a new ClientContext drops entries stored through
 * earlier instances. The overloads that take a Context behave exactly like the plain ones.
 */
package com.example.zhm.dapp.Update;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientContext {
	private static LinkedHashMap<String,Object> Overallcache;
	private static SharedPreferences Overallcachedb;
	public ClientContext(){
		Overallcache=new LinkedHashMap<String, Object>();
	}
	
	/**
	 * Returns the map itself, so changes made by callers change the cache.
	 */
	public Map<String,Object> getOverallcache(){
		return Overallcache;
	}
	public void putOverallcache(String m,Object cachedata){
		Overallcache.put(m, cachedata);
	}
	public void putOverallcache(String m,Object cachedata,Context cx){
		Overallcache.put(m, cachedata);
	}
	public Object getOverallcache(String m){
		return Overallcache.get(m);
	}
	public Object getOverallcache(String m,Context cx){
		return Overallcache.get(m) == null ? null :Overallcache.get(m);
	}
}
