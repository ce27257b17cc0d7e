/*
 * Pairs a drawable resource id with an intro string for one home-page carousel slide.
 */
package com.qs.yameidemo.adapters;

/**
*@Bundle:首页轮播图的一项:图片资源id和描述
*/
public class AdvInfo {
	private int image;
	private String intro;

	public AdvInfo(int image, String intro) {
		super();
		this.image = image;
		this.intro = intro;
	}

	public int getImage() {
		return image;
	}
}
