/*
 * Holds the order choices of a session's flow_order object as seven ints, passed in and out by
 * plain accessors; Session owns one instance.
 */
package com.qs.yameidemo.javabean;

public class Flow_order
{
//	"flow_order": {
//		"shipping_id": 8,
//		"pay_id": 5,
//		"pack_id": 0,
//		"card_id": 0,
//		"bonus": 0,
//		"integral": 0,
//		"surplus": 0
//	},
	private int  shipping_id;
	/**
	 * Ids are ints, so an unset field reads 0 and cannot be told apart from an explicit 0 such as
	 * the sample's pack_id and card_id.
	 */
	private int  pay_id;
	private int  pack_id;
	private int  card_id;
	/**
	 * bonus, integral and surplus are whole numbers, so fractional amounts cannot be stored in
	 * them.
	 */
	private int  bonus;
	private int integral;
	private int surplus;
	public void setShipping_id(int shipping_id) {
		this.shipping_id = shipping_id;
	}
	public int getShipping_id() {
		return shipping_id;
	}
	public void setPay_id(int pay_id) {
		this.pay_id = pay_id;
	}
	
	public int getPay_id()
	{
		return pay_id;
	}

	public void setPack_id(int pack_id) {
		this.pack_id = pack_id;
	}

	public int getPack_id()
	{
		return pack_id;
	}

	public void setCard_id(int card_id) {
		this.card_id = card_id;
	}
	public int getCard_id() {
		return card_id;
	}
	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public int getBonus() {
		return bonus;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public int getIntegral() {
		return integral;
	}
	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}
	public int getSurplus()
	{
		return surplus;
	}
}
