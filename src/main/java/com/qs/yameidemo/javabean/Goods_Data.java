package com.qs.yameidemo.javabean;

/**
 * Holds a product's id, name, price and image as strings, with no parsing or checks; price stays
 * text.
 */
public class Goods_Data
{
	private String id;
	private String name;
	private String price;
	private String goods_img;

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}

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

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getGoods_img() {
		return goods_img;
	}
}
