/*
 * Describes one cart line of a response, with ids, names, prices and flags all held as String to
 * match the sample keys listed above the fields. Raw and display prices sit side by side:
 * goods_price "120.00" has formated_goods_price "￥120.00", the same amount with the currency sign
 * in front. JSZX_Root keeps a list of these.
 */
package com.qs.yameidemo.javabean;

public class Cart_goods
{
/*	"rec_id": "222",
	"user_id": "0",
	"goods_id": "50",
	"goods_sn": "ZL0008",
	"goods_name": "妈之卫优护片",
	"goods_thumb": "",
	"goods_price": "120.00",
	"market_price": "160.00",
	"goods_attr": "",
	"is_real": 1,
	"extension_code": "",
	"parent_id": 0,
	"is_gift": 0,
	"is_shipping": 1,
	"subtotal": "240.00",
	"formated_market_price": "￥160.00",
	"formated_goods_price": "￥120.00",
	"goods_number": "1",
	"formated_subtotal": "￥240.00"*/
	private String rec_id;
	private String user_id;
	private String goods_id;
	private String goods_sn;
	private String goods_name;
	private String goods_thumb;
	/**
	 * goods_price and market_price are decimal text such as "120.00" and "160.00", so any
	 * arithmetic on them needs parsing first.
	 */
	private String goods_price;
	private String market_price;
	private String goods_attr;
	/**
	 * is_real, is_gift and is_shipping appear as bare 0 or 1 in the sample yet are stored as
	 * String, so code must compare them with "0" or "1", not with ints.
	 */
	private String is_real;
	private String extension_code;
	private String parent_id;
	private String is_gift;
	private String is_shipping;
	/**
	 * subtotal and formated_subtotal come from the server; nothing in this class derives them from
	 * goods_price and goods_number or keeps them in step.
	 */
	private String subtotal;
	private String formated_market_price;
	private String formated_goods_price;
	/**
	 * goods_number is the quantity as text, e.g. "1"; setting it does not change subtotal or its
	 * formatted text.
	 */
	private String goods_number;
	private String formated_subtotal;
	
	
	/**
	 * Setters only store the given reference; none trims, checks or formats the value, so null and
	 * empty strings pass through unchanged.
	 */
	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}
	public String getRec_id() {
		return rec_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_id() {
		return user_id;
	}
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
	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}
	public String getGoods_thumb() {
		return goods_thumb;
	}
	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}
	public String getGoods_sn() {
		return goods_sn;
	}
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	public String getGoods_number() {
		return goods_number;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public void setGoods_attr(String goods_attr) {
		this.goods_attr = goods_attr;
	}
	public String getGoods_attr() {
		return goods_attr;
	}
	public void setIs_real(String is_real) {
		this.is_real = is_real;
	}
	public String getIs_real() {
		return is_real;
	}
	public void setExtension_code(String extension_code) {
		this.extension_code = extension_code;
	}
	public String getExtension_code() {
		return extension_code;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getParent_id() {
		return parent_id;
	}
	public void setIs_gift(String is_gift) {
		this.is_gift = is_gift;
	}
	public String getIs_gift() {
		return is_gift;
	}
	public void setIs_shipping(String is_shipping) {
		this.is_shipping = is_shipping;
	}
	public String getIs_shipping() {
		return is_shipping;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	public String getSubtotal() {
		return subtotal;
	}
	public void setFormated_market_price(String formated_market_price) {
		this.formated_market_price = formated_market_price;
	}
	public String getFormated_market_price() {
		return formated_market_price;
	}
	public void setFormated_goods_price(String formated_goods_price) {
		this.formated_goods_price = formated_goods_price;
	}
	public String getFormated_goods_price() {
		return formated_goods_price;
	}
	public void setFormated_subtotal(String formated_subtotal) {
		this.formated_subtotal = formated_subtotal;
	}
	public String getFormated_subtotal() {
		return formated_subtotal;
	}
}
