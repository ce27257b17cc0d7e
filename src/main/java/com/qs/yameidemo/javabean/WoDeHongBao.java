/*
 * Mutable bean of six strings: bonus_sn, type_name, type_money, min_goods_amount, use_enddate and
 * status, each with a plain setter and getter. Amounts and the end date are kept as unparsed
 * strings, so any comparison or arithmetic on them must convert first. Every field is null until
 * it is set.
 */
package com.qs.yameidemo.javabean;

public class WoDeHongBao
{
	private String bonus_sn;
	private String type_name;
	private String type_money;
	private String min_goods_amount;
	private String use_enddate;
	private String status;

	public void setBonus_sn(String bonus_sn) {
		this.bonus_sn = bonus_sn;
	}
	public String getBonus_sn() {
		return bonus_sn;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getType_name() {
		return type_name;
	}

	public void setType_money(String type_money) {
		this.type_money = type_money;
	}
	public String getType_money() {
		return type_money;
	}

	public void setMin_goods_amount(String min_goods_amount) {
		this.min_goods_amount = min_goods_amount;
	}
	public String getMin_goods_amount() {
		return min_goods_amount;
	}

	public void setUse_enddate(String use_enddate) {
		this.use_enddate = use_enddate;
	}
	public String getUse_enddate() {
		return use_enddate;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
}
