/*
 * Carries the totals block of a checkout response: amounts as int and display strings such as
 * "￥120.00" as String, each with a getter and setter pair. No method computes anything, so the raw
 * and formatted members agree only as far as the values set into them do. In the sample, saving 40
 * equals market_price 160 minus goods_price 120, and save_rate "25%" is 40 over 160.
 */
package com.qs.yameidemo.javabean;

public class JSZX_Total
{
/*	"real_goods_count": 1,
	"gift_amount": 0,
	"goods_price": 120,
	"market_price": 160,
	"pack_fee": 0,
	"card_fee": 0,
	"shipping_fee": 0,
	"shipping_insure": 0,
	"integral_money": 0,
	"bonus": 0,
	"surplus": 0,
	"cod_fee": 0,
	"pay_fee": 0,
	"tax": 0,
	"saving": 40,
	"save_rate": "25%",
	"goods_price_formated": "￥120.00",
	"market_price_formated": "￥160.00",
	"saving_formated": "￥40.00",
	"discount_formated": "25%",
	"tax_formated": "￥0.00",
	"pack_fee_formated": "￥0.00",
	"card_fee_formated": "￥0.00",
	"bonus_formated": "￥0.00",
	"shipping_fee_formated": "￥0.00",
	"shipping_insure_formated": "￥0.00",
	"amount": 0,
	"surplus_formated": "￥0.00",
	"integral": 0,
	"integral_formated": "0",
	"pay_fee_formated": "￥0.00",
	"amount_formated": "￥0.00",
	"will_get_integral": 120,
	"will_get_bonus": "￥0.00",
	"formated_goods_price": "￥120.00",
	"formated_market_price": "￥160.00",
	"formated_saving": "￥40.00"*/
	private int real_goods_count;
	/**
	 * gift_amount is an int and reads 0 when the value was never set, the same as the sample's
	 * value.
	 */
	private int gift_amount;
	/**
	 * goods_price and market_price are ints, so they hold whole units only, whereas Total keeps
	 * the same keys as text such as "335.00".
	 */
	private int goods_price;
	private int market_price;
	/**
	 * The fee fields from pack_fee through pay_fee, and tax, all read 0 when never set, matching
	 * the sample where each of them is 0.
	 */
	private int pack_fee;
	private int card_fee;
	private int shipping_fee;
	private int shipping_insure;
	private int integral_money;
	private int bonus;
	private int surplus;
	private int cod_fee;
	private int pay_fee;
	private int tax;
	/**
	 * In the sample saving is market_price minus goods_price, 160 − 120 = 40; nothing here
	 * enforces that relation.
	 */
	private int saving;
	/**
	 * save_rate is text with a percent sign, e.g. "25%" from 40 / 160, so it must be parsed before
	 * use as a number; discount_formated holds the same "25%" in the sample.
	 */
	private String save_rate;
	/**
	 * Each *_formated string mirrors an int field with the currency sign and two decimals, e.g.
	 * goods_price 120 gives "￥120.00".
	 */
	private String goods_price_formated;
	private String market_price_formated;
	private String saving_formated;
	private String discount_formated;
	private String tax_formated;
	private String pack_fee_formated;
	private String card_fee_formated;
	private String bonus_formated;
	private String shipping_fee_formated;
	private String shipping_insure_formated;
	/**
	 * amount comes as given: in the sample it is 0 while goods_price is 120, so neither can stand
	 * in for the other.
	 */
	private int amount;
	private String surplus_formated;
	private int integral;
	/**
	 * integral_formated is plain "0" in the sample, with no currency sign, unlike the money
	 * strings around it.
	 */
	private String integral_formated;
	private String pay_fee_formated;
	private String amount_formated;
	/**
	 * will_get_integral is an int while will_get_bonus is text such as "￥0.00", so the two must be
	 * read differently.
	 */
	private int will_get_integral;
	private String  will_get_bonus;
	/**
	 * formated_goods_price, formated_market_price and formated_saving repeat goods_price_formated,
	 * market_price_formated and saving_formated under a second key order; in the sample each pair
	 * holds the same text.
	 */
	private String formated_goods_price;
	private String formated_market_price;
	private String formated_saving;
	/**
	 * Setters store values as given and update no paired string, so after setGoods_price the
	 * goods_price_formated text still holds its old value.
	 */
	public void setReal_goods_count(int real_goods_count) {
		this.real_goods_count = real_goods_count;
	}
	public int getReal_goods_count() {
		return real_goods_count;
	}
	
	public void setGift_amount(int gift_amount) {
		this.gift_amount = gift_amount;
	}
	
	public int getGift_amount() {
		return gift_amount;
	}
	
	public void setGoods_price(int goods_price) {
		this.goods_price = goods_price;
	}
	public int getGoods_price() {
		return goods_price;
	}
	
	public void setMarket_price(int market_price) {
		this.market_price = market_price;
	}
	public int getMarket_price() {
		return market_price;
	}
	
	public void setPack_fee(int pack_fee) {
		this.pack_fee = pack_fee;
	}
	public int getPack_fee() {
		return pack_fee;
	}
	
	public void setCard_fee(int card_fee) {
		this.card_fee = card_fee;
	}
	public int getCard_fee() {
		return card_fee;
	}
	
	public void setShipping_fee(int shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
	public int getShipping_fee() {
		return shipping_fee;
	}
	
	public void setShipping_insure(int shipping_insure) {
		this.shipping_insure = shipping_insure;
	}
	public int getShipping_insure() {
		return shipping_insure;
	}
	
	public void setIntegral_money(int integral_money) {
		this.integral_money = integral_money;
	}
	public int getIntegral_money() {
		return integral_money;
	}
	
	public void setBonus(int bonus) {
		this.bonus = bonus;
	}
	public int getBonus() {
		return bonus;
	}
	
	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}
	public int getSurplus() {
		return surplus;
	}
	
	public void setCod_fee(int cod_fee) {
		this.cod_fee = cod_fee;
	}
	public int getCod_fee() {
		return cod_fee;
	}
	
	public void setPay_fee(int pay_fee) {
		this.pay_fee = pay_fee;
	}
	public int getPay_fee() {
		return pay_fee;
	}
	
	public void setTax(int tax) {
		this.tax = tax;
	}
	public int getTax() {
		return tax;
	}
	
	public void setSaving(int saving) {
		this.saving = saving;
	}
	public int getSaving() {
		return saving;
	}
	
	public void setSave_rate(String save_rate) {
		this.save_rate = save_rate;
	}
	public String getSave_rate() {
		return save_rate;
	}
	
	public void setGoods_price_formated(String goods_price_formated) {
		this.goods_price_formated = goods_price_formated;
	}
	public String getGoods_price_formated() {
		return goods_price_formated;
	}
	
	public void setMarket_price_formated(String market_price_formated) {
		this.market_price_formated = market_price_formated;
	}
	public String getMarket_price_formated() {
		return market_price_formated;
	}
	
	public void setSaving_formated(String saving_formated) {
		this.saving_formated = saving_formated;
	}
	public String getSaving_formated() {
		return saving_formated;
	}
	
	public void setDiscount_formated(String discount_formated) {
		this.discount_formated = discount_formated;
	}
	public String getDiscount_formated() {
		return discount_formated;
	}
	
	public void setTax_formated(String tax_formated) {
		this.tax_formated = tax_formated;
	}
	public String getTax_formated() {
		return tax_formated;
	}
	
	public void setPack_fee_formated(String pack_fee_formated) {
		this.pack_fee_formated = pack_fee_formated;
	}
	public String getPack_fee_formated() {
		return pack_fee_formated;
	}
	
	public void setCard_fee_formated(String card_fee_formated) {
		this.card_fee_formated = card_fee_formated;
	}
	public String getCard_fee_formated() {
		return card_fee_formated;
	}
	
	public void setBonus_formated(String bonus_formated) {
		this.bonus_formated = bonus_formated;
	}
	public String getBonus_formated() {
		return bonus_formated;
	}
	
	public void setShipping_fee_formated(String shipping_fee_formated) {
		this.shipping_fee_formated = shipping_fee_formated;
	}
	public String getShipping_fee_formated() {
		return shipping_fee_formated;
	}
	
	public void setShipping_insure_formated(String shipping_insure_formated) {
		this.shipping_insure_formated = shipping_insure_formated;
	}
	public String getShipping_insure_formated() {
		return shipping_insure_formated;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getAmount() {
		return amount;
	}
	
	public void setSurplus_formated(String surplus_formated) {
		this.surplus_formated = surplus_formated;
	}
	public String getSurplus_formated() {
		return surplus_formated;
	}
	
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public int getIntegral() {
		return integral;
	}
	
	public void setIntegral_formated(String integral_formated) {
		this.integral_formated = integral_formated;
	}
	public String getIntegral_formated() {
		return integral_formated;
	}
	
	public void setPay_fee_formated(String pay_fee_formated) {
		this.pay_fee_formated = pay_fee_formated;
	}
	public String getPay_fee_formated() {
		return pay_fee_formated;
	}
	
	public void setAmount_formated(String amount_formated) {
		this.amount_formated = amount_formated;
	}
	public String getAmount_formated() {
		return amount_formated;
	}
	
	public void setWill_get_integral(int will_get_integral) {
		this.will_get_integral = will_get_integral;
	}
	public int getWill_get_integral() {
		return will_get_integral;
	}
	
	public void setWill_get_bonus(String will_get_bonus) {
		this.will_get_bonus = will_get_bonus;
	}
	public String getWill_get_bonus() {
		return will_get_bonus;
	}
	
	public void setFormated_goods_price(String formated_goods_price) {
		this.formated_goods_price = formated_goods_price;
	}
	public String getFormated_goods_price() {
		return formated_goods_price;
	}
	
	public void setFormated_market_price(String formated_market_price) {
		this.formated_market_price = formated_market_price;
	}
	public String getFormated_market_price() {
		return formated_market_price;
	}
	
	public void setFormated_saving(String formated_saving) {
		this.formated_saving = formated_saving;
	}
	public String getFormated_saving() {
		return formated_saving;
	}


}
