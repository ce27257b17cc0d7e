/*
 * Mutable bean holding four strings, taobao_no, add_time, paid_time and is_paid, behind plain
 * setters and getters. Times and the paid flag stay as raw strings, so callers do any parsing.
 */
package com.qs.yameidemo.javabean;

public class WoDeFanLi
{
	private String taobao_no;
	private String add_time;
	private String paid_time;
	private String is_paid;

	public void setTaobao_no(String taobao_no) {
		this.taobao_no = taobao_no;
	}
	public String getTaobao_no() {
		return taobao_no;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getAdd_time() {
		return add_time;
	}

	public void setPaid_time(String paid_time) {
		this.paid_time = paid_time;
	}
	public String getPaid_time() {
		return paid_time;
	}

	public void setIs_paid(String is_paid) {
		this.is_paid = is_paid;
	}
	public String getIs_paid() {
		return is_paid;
	}
}
