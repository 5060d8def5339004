/*
 * Wraps one private SharedPreferences file with a single editor that is created once and reused.
 * put writes through that editor and commits synchronously.
 */
package com.vellarex.omsai.mystapp.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Context context;
	
	public AppPrefs(Context cxt) {
	
		this.context = cxt;
		
		prefs = context.getSharedPreferences("Apptuse", Context.MODE_PRIVATE);
		
		editor = prefs.edit();
	}
	
	public void put(String key, String value) {
		
		editor.putString(key, value);
		
		editor.commit();
	}
	
	public boolean contains(String key){
		
		return prefs.contains(key);
	}
	
	public String getValue(String key) {
		
		String res = prefs.getString(key, "");
		
		// An absent key and a stored empty string both come back as "-1". contains tells them
		// apart.
		return res.length() == 0 ? "-1" : res;
	}
	

}
