/*
 * Holds one address response: province, city and district lists, a consignee object and an integer
 * rootcode, each reached through a plain getter and setter pair. The commented JSON keys beside
 * each field show the shape these fields mirror.
 */
package com.qs.yameidemo.javabean;

import java.util.List;

public class Address_Root
{
	/**
	 * The three lists stay null until their setters run, so code reading them should check for
	 * null before iterating.
	 */
	private List<Province_list>	province_list;	
//	"province_list": [],
	private List<City_list>	city_list;	
//	"city_list": [],
	private List<District_list>	district_list;	
//	"district_list": [],
	private Consignee consignee;	
//	"consignee": {},
	private int	rootcode;	
//	"rootcode": 1

	public List<Province_list> getProvince_list()
	{
		return province_list;
	}

	public void setProvince_list(List<Province_list> province_list)
	{
		this.province_list = province_list;
	}

	public List<City_list> getCity_list()
	{
		return city_list;
	}

	public void setCity_list(List<City_list> city_list)
	{
		this.city_list = city_list;
	}

	public List<District_list> getDistrict_list()
	{
		return district_list;
	}

	public void setDistrict_list(List<District_list> district_list)
	{
		this.district_list = district_list;
	}

	public Consignee getConsignee()
	{
		return consignee;
	}

	public void setConsignee(Consignee consignee)
	{
		this.consignee = consignee;
	}

	public int getRootcode()
	{
		// rootcode is an int here, while AllJson keeps it as a String; an unset value reads as 0
		// rather than null.
		return rootcode;
	}

	public void setRootcode(int rootcode)
	{
		this.rootcode = rootcode;
	}
}
