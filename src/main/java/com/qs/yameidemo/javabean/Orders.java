/*
 * Mutable bean holding two strings, order_sn and pay_status, through plain setter and getter
 * pairs, with no checks.
 */
package com.qs.yameidemo.javabean;

public class Orders
{
	private String order_sn;
	private String pay_status;

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getOrder_sn() {
		return order_sn;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public String getPay_status() {
		return pay_status;
	}
}
