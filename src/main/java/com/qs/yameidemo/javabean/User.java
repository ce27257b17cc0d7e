/*
 * Mutable bean holding three strings, rootcode, session_token and user_id, each behind a plain
 * setter and getter; every field stays null until set.
 */
package com.qs.yameidemo.javabean;

public class User
{
	private String rootcode;
	private String session_token;
	private String user_id;

	public void setRootcode(String rootcode) {
		this.rootcode = rootcode;
	}
	public String getRootcode() {
		return rootcode;
	}

	public void setSession_token(String session_token) {
		this.session_token = session_token;
	}
	public String getSession_token() {
		return session_token;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_id() {
		return user_id;
	}
}
