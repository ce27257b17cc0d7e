/*
 * Models one cart record with ids, prices, quantity and flags as String plus one int field, tj;
 * Gouwuche_Root keeps a list of these. Getters and setters pass values straight through. toString
 * joins every field into one bracketed line, and Gouwuche_Root.toString reuses it when it prints
 * its goods list.
 */
package com.qs.yameidemo.javabean;

public class Gouwuche_Goods
{
	private String rec_id;
	private String user_id;
	/**
	 * user_id and session_id are both stored as given; nothing here requires either one to be set,
	 * or checks them against each other.
	 */
	private String session_id;
	private String goods_id;
	private String goods_sn;
	private String product_id;
	private String goods_name;
	private String market_price;
	/**
	 * market_price and goods_price are decimal text, so they must be parsed before any arithmetic;
	 * a price change does not update subtotal.
	 */
	private String goods_price;
	/**
	 * goods_number holds the quantity as text; subtotal is a separate server value and is not
	 * recomputed when this changes.
	 */
	private String goods_number;
	private String goods_attr;
	private String is_real;
	private String extension_code;
	private String parent_id;
	private String rec_type;
	private String is_gift;
	private String is_shipping;
	private String can_handsel;
	private String goods_attr_id;
	/**
	 * tj is the only int field, so it reads 0 when never set, while every other field reads null.
	 */
	private int tj;
	private String pid;
	private String subtotal;//"subtotal": "19.00",小计
	private String goods_thumb;//"goods_thumb": "http://shop.example/data/afficheimg/20111018052241225.jpg",	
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
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getSession_id() {
		return session_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}
	public String getGoods_sn() {
		return goods_sn;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_name() {
		return goods_name;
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

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	public String getGoods_number() {
		return goods_number;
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
	public void setRec_type(String rec_type) {
		this.rec_type = rec_type;
	}
	public String getRec_type() {
		return rec_type;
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
	public void setCan_handsel(String can_handsel) {
		this.can_handsel = can_handsel;
	}
	public String getCan_handsel() {
		return can_handsel;
	}
	public void setGoods_attr_id(String goods_attr_id) {
		this.goods_attr_id = goods_attr_id;
	}
	public String getGoods_attr_id() {
		return goods_attr_id;
	}
	/**
	 * setTj takes an int, so a caller holding the value as text must parse it before calling.
	 */
	public void setTj(int  tj) {
		this.tj = tj;
	}
	public int getTj() {
		return tj;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPid() {
		return pid;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	public String getSubtotal() {
		return subtotal;
	}
	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}
	public String getGoods_thumb() {
		return goods_thumb;
	}
	/**
	 * Builds the text by string concatenation, so null fields print as the word null and tj prints
	 * as a number. Each field is listed by hand, so a new field shows up here only if it is added
	 * to this expression.
	 */
	@Override
	public String toString()
	{
		return "Gouwuche_Goods [rec_id=" + rec_id + ", user_id=" + user_id
				+ ", session_id=" + session_id + ", goods_id=" + goods_id
				+ ", goods_sn=" + goods_sn + ", product_id=" + product_id
				+ ", goods_name=" + goods_name + ", market_price="
				+ market_price + ", goods_price=" + goods_price
				+ ", goods_number=" + goods_number + ", goods_attr="
				+ goods_attr + ", is_real=" + is_real + ", extension_code="
				+ extension_code + ", parent_id=" + parent_id + ", rec_type="
				+ rec_type + ", is_gift=" + is_gift + ", is_shipping="
				+ is_shipping + ", can_handsel=" + can_handsel
				+ ", goods_attr_id=" + goods_attr_id + ", tj=" + tj + ", pid="
				+ pid + ", subtotal=" + subtotal + ", goods_thumb="
				+ goods_thumb + "]";
	}
}
