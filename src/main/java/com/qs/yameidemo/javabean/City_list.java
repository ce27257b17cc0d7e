/*
 * Pairs a region id with its name, both as text; Address_Root keeps a list of these for cities.
 */
package com.qs.yameidemo.javabean;

public class City_list
{
	private String region_id;
	private String region_name;

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}
	public String getRegion_id() {
		return region_id;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getRegion_name() {
		return region_name;
	}
}
