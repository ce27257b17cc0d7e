/*
 * Caches the user's session values from the private "ym" preferences file in fields that are read
 * once, when the object is constructed. Setters update the field and commit to the file at once,
 * but getters return only the cached fields, so writes from another instance show up only in a
 * newly built one. Keys that were never stored read as null.
 */
package com.qs.yameidemo;

import android.content.Context;
import android.content.SharedPreferences;

public class ReadIfon {
	private SharedPreferences sp;
	private String rootcode;
	private String username;
	private String pwd;
	private String session_token;
	private String uid;
	private String region_id;
	private static final String ROOTCODE = "rootcode";
	private static final String USERNAME = "username";
	private static final String PWD = "pwd";
	private static final String SESSION_TOKEN = "session_token";
	private static final String UID = "uid";
	private static final String REGION_ID = "region_id";
	private Context context;

	public ReadIfon(Context context) {
		this.context = context;
		load();
	}

	/**
	 * sp is kept for clearData, which uses it without fetching it again.
	 */
	private void load() {
		sp=context.getSharedPreferences("ym", Context.MODE_PRIVATE);
		if (sp != null) {
			rootcode = sp.getString(ROOTCODE, null);
			username = sp.getString(USERNAME, null);
			pwd = sp.getString(PWD, null);
			session_token = sp.getString(SESSION_TOKEN, null);
			uid = sp.getString(UID, null);
			region_id = sp.getString(REGION_ID, null);
		}
	}
	/**
	 * Clears the file, then reloads, so every getter returns null afterwards.
	 */
	public void clearData(){
		sp.edit().clear().commit();
		load();
	}

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
		// commit writes synchronously, so the file is updated before the setter returns.
		sp=context.getSharedPreferences("ym", Context.MODE_PRIVATE);
		sp.edit().putString(REGION_ID, region_id).commit();
	}

	public String getSession_token() {
		return session_token;
	}

	public void setSession_token(String session_token) {
		this.session_token = session_token;
		sp=context.getSharedPreferences("ym", Context.MODE_PRIVATE);
		sp.edit().putString(SESSION_TOKEN, session_token).commit();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
		sp=context.getSharedPreferences("ym", Context.MODE_PRIVATE);
		sp.edit().putString(UID, uid).commit();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
		sp=context.getSharedPreferences("ym", Context.MODE_PRIVATE);
		sp.edit().putString(USERNAME, username).commit();
	}

	/**
	 * Returns only what setPwd gave this instance; a new instance built after setPwd has run reads
	 * null here, because the stored key is removed.
	 */
	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
		sp=context.getSharedPreferences("ym", Context.MODE_PRIVATE);
		// 密码只留在内存中，不写入文件（登录后凭session_token访问）
		sp.edit().remove(PWD).commit();
	}

	public String getRootcode() {
		return rootcode;
	}

	public void setRootcode(String rootcode) {
		this.rootcode = rootcode;
		sp=context.getSharedPreferences("ym", Context.MODE_PRIVATE);
		sp.edit().putString(ROOTCODE, rootcode).commit();
	}
}
