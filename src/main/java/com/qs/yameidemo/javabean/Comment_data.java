/*
 * Holds one product comment; PinglunAdapter shows user_name and content as the two texts of a row.
 */
package com.qs.yameidemo.javabean;

public class Comment_data
{
	private String user_name;
	private String content;

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_name() {
		return user_name;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
}
