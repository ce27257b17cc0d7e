/*
 * Wraps a cart response: a session token, a user id, a list of Gouwuche_Goods and a Total, plus
 * the rootcode and message inherited from AllJson.
 */
package com.qs.yameidemo.javabean;

import java.util.List;

public class Gouwuche_Root extends AllJson
{
	private String session_token;
	private String user_id;
	private List<Gouwuche_Goods>  goods;
	private Total total;
	public void setSession_token(String session_token) {
		this.session_token = session_token;
	}
	public String getSession_token() {
		return session_token;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_id() {
		return user_id;
	}

	public void setGoods(List<Gouwuche_Goods>  goods) {
		this.goods = goods;
	}

	public List<Gouwuche_Goods>  getGoods() {
		return goods;
	}
	public void setTotal(Total total) {
		this.total = total;
	}
	public Total getTotal() {
		return total;
	}
	@Override
	public String toString()
	{
		// Lists only this class's four fields, leaving out the inherited rootcode and message;
		// Total has no toString of its own, so total prints as a class name and hash code.
		return "Gouwuche_Root [session_token=" + session_token + ", user_id="
				+ user_id + ", goods=" + goods + ", total=" + total + "]";
	}
}
