/*
 * Holds cart totals as text prices plus int counts; Gouwuche_Root and JSZX_Root both refer to it.
 * In the sample, saving "90.00" is market_price 425 minus goods_price 335, and save_rate "21%" is
 * 90 / 425, about 21.2%, shown as 21%.
 */
package com.qs.yameidemo.javabean;

public class Total
{
//	"total": {
//		"goods_price": "335.00",
//		"market_price": "425.00",
//		"saving": "90.00",
//		"save_rate": "21%",
//		"goods_amount": 335,
//		"real_goods_count": 4,
//		"virtual_goods_count": 0
//	}

	private String goods_price;
	private String market_price;
	private String saving;
	private String save_rate;
	/**
	 * goods_amount repeats goods_price as an int (335 against "335.00"), so only whole units
	 * survive in it.
	 */
	private int goods_amount;
	/**
	 * Both counts read 0 when never set; the sample has 4 real and 0 virtual goods.
	 */
	private int real_goods_count;
	private int virtual_goods_count;

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	
	public String getGoods_price()
	{
		return goods_price;
	}
	
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	
	public String getMarket_price()
	{
		return market_price;
	}
	
	public void setSaving(String saving) {
		this.saving = saving;
	}
	
	public String getSaving()
	{
		return saving;
	}
	
	public void setSave_rate(String save_rate) {
		this.save_rate = save_rate;
	}
	
	public String getSave_rate()
	{
		return save_rate;
	}
	
	public void setGoods_amount(int goods_amount) {
		this.goods_amount = goods_amount;
	}
	
	public int getGoods_amount()
	{
		return goods_amount;
	}
	
	public void setReal_goods_count(int real_goods_count) {
		this.real_goods_count = real_goods_count;
	}
	
	public int getReal_goods_count()
	{
		return real_goods_count;
	}
	
	public void setVirtual_goods_count(int virtual_goods_count) {
		this.virtual_goods_count = virtual_goods_count;
	}
	
	public int getVirtual_goods_count()
	{
		return virtual_goods_count;
	}
}
