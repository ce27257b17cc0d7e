/*
 * Holds one saved shipping address as plain strings, with the recipient, mobile and street address
 * alongside the region fields. Flow_consignee extends this class with nothing added, so any field
 * or accessor changed here changes it as well. No value is checked or converted; every field
 * starts null until its setter is called.
 */
package com.qs.yameidemo.javabean;

/**
 * Saved shipping address held in Address_Root.consignee. Region fields are region ids.
 */
public class Consignee
{
	private String address_id;
	private String consignee;
	/**
	 * Kept as a String, so any leading zeros are preserved.
	 */
	private String mobile;
	private String province;
	private String city;
	private String district;
	private String address;

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public String getAddress_id() {
		return address_id;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public String getConsignee() {
		return consignee;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobile() {
		return mobile;
	}

	public void setProvince(String province) {
		this.province = province;
	}
	public String getProvince() {
		return province;
	}

	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
	public String getDistrict() {
		return district;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
}
