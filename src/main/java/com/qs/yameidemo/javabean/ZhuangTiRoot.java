/*
 * Holds a response with an int rootcode and two lists, widths and dede, each null until its setter
 * runs; the sample rootcode is 0.
 */
package com.qs.yameidemo.javabean;

import java.util.List;

public class ZhuangTiRoot
{
//	"rootcode": 0,
//	"widths": [],
//	"dede": []
	private int rootcode;
	private List<Widths> widths;
	private List<Dede> dede;

	public void setRootcode(int rootcode) {
		this.rootcode = rootcode;
	}
	public int getRootcode()
	{
		return rootcode;
	}
	
	public void setWidths(List<Widths> widths) {
		this.widths = widths;
	}
	public List<Widths> getWidths()
	{
		return widths;
	}
	
	public void setDede(List<Dede> dede) {
		this.dede = dede;
	}
	public List<Dede> getDede()
	{
		return dede;
	}
}
