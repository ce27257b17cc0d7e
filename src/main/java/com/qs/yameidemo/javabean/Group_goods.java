/*
 * Holds a group item's id, name, image and three price strings: shop_price, promote_price and
 * market_price. Nothing here chooses among the prices or compares them. Each is stored and
 * returned as given, null until set.
 */
package com.qs.yameidemo.javabean;

public class Group_goods
{
	private String goods_id;
	private String goods_name;
	private String shop_price;
	private String promote_price;
	private String market_price;
	private String goods_img;

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_name() {
		return goods_name;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}
	public String getShop_price() {
		return shop_price;
	}

	public void setPromote_price(String promote_price) {
		this.promote_price = promote_price;
	}
	public String getPromote_price() {
		return promote_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getMarket_price() {
		return market_price;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getGoods_img() {
		return goods_img;
	}
}
