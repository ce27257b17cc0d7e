/*
 * Holds an id, a title and a litpic string, all stored and returned unchanged.
 */
package com.qs.yameidemo.javabean;

public class Dede
{
	private String id;
	private String title;
	private String litpic;

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}
	public String getLitpic() {
		return litpic;
	}
}
