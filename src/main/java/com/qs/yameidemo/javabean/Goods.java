/*
 * Holds one rebate product as strings, including its price, taobao_money, taobao_fanli, p_num,
 * image and link. Implementing Serializable lets an instance be put into an Intent or Bundle as a
 * whole; every field is a String, so that holds with no further work.
 */
package com.qs.yameidemo.javabean;

import java.io.Serializable;

public class Goods implements Serializable
{
	private String name;
	/**
	 * Numeric-looking fields such as this are strings and must be parsed before any arithmetic.
	 */
	private String price;
	private String taobao_money;
	private String taobao_fanli;
	private String p_num;
	private String goods_img;
	private String goods_url;

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrice() {
		return price;
	}

	public void setTaobao_money(String taobao_money) {
		this.taobao_money = taobao_money;
	}
	public String getTaobao_money() {
		return taobao_money;
	}

	public void setTaobao_fanli(String taobao_fanli) {
		this.taobao_fanli = taobao_fanli;
	}
	public String getTaobao_fanli() {
		return taobao_fanli;
	}

	public void setP_num(String p_num) {
		this.p_num = p_num;
	}
	public String getP_num() {
		return p_num;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getGoods_img() {
		return goods_img;
	}

	public void setGoods_url(String goods_url) {
		this.goods_url = goods_url;
	}
	public String getGoods_url() {
		return goods_url;
	}
}
