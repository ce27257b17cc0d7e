/*
 * Holds session data from a checkout response: last time and IP as text, a login failure count,
 * the consignee and order objects and the session id. JSZX_Root holds one of these.
 */
package com.qs.yameidemo.javabean;

public class Session
{
	private String last_time;//"last_time": "1320011627",
	private String last_ip;//"last_ip": "192.168.1.8",
	/**
	 * login_fail is an int, so it reads 0 until set.
	 */
	private int login_fail;//"login_fail": 0,
	private Flow_consignee flow_consignee;//"flow_consignee": {},
	/**
	 * flow_order starts null; getFlow_order returns the same instance that was set, so changes
	 * made through it are seen by every holder of this Session.
	 */
	private Flow_order  flow_order;//"flow_order": {},
	private String session_id;//"session_id": "<session_id>"

	
	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}
	
	public String getLast_time()
	{
		return last_time;
	}

	public void setLast_ip(String last_ip) {
		this.last_ip = last_ip;
	}
	public String getLast_ip() {
		return last_ip;
	}
	public void setLogin_fail(int login_fail) {
		this.login_fail = login_fail;
	}
	
	public int getLogin_fail()
	{
		return login_fail;
	}
	
	public void setFlow_consignee(Flow_consignee flow_consignee) {
		this.flow_consignee = flow_consignee;
	}
	
	public Flow_consignee getFlow_consignee() {
		return flow_consignee;
	}
	
	public void setFlow_order(Flow_order flow_order) {
		this.flow_order = flow_order;
	}
	
	public Flow_order getFlow_order()
	{
		return flow_order;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	
	public String getSession_id()
	{
		return session_id;
	}

}
