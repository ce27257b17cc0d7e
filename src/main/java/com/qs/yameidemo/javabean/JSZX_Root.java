/*
 * Groups a list of Cart_goods, a Total, a Session and a text rootcode. Unlike Gouwuche_Root it
 * does not extend AllJson, so it has no message field.
 */
package com.qs.yameidemo.javabean;

import java.util.List;

public class JSZX_Root
{
	private List<Cart_goods> cart_goods;
	private Total total;
	private Session session;
	private	String rootcode;

	public void setCart_goods(List<Cart_goods> cart_goods) {
		this.cart_goods = cart_goods;
	}

	public List<Cart_goods> getCart_goods() {
		return cart_goods;
	}

	public void setTotal(Total total) {
		this.total = total;
	}

	public Total getTotal() {
		return total;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	public Session getSession() {
		return session;
	}

	public void setRootcode(String rootcode) {
		this.rootcode = rootcode;
	}

	public String getRootcode() {
		return rootcode;
	}
}
