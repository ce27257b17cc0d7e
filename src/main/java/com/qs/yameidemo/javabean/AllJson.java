/*
 * Base holder for the status pair rootcode and message, both kept as String; Gouwuche_Root
 * inherits them, so cart responses read their status through these getters.
 */
package com.qs.yameidemo.javabean;

/**
 * 有的接口返回"rootcode": "1"(或者=0),有的接口返回"rootcode": 1(或者=0)--添加和减少收藏
 */
public class AllJson
{
	private String	rootcode;	
//	"rootcode": "1"
	private String	message;	
//"message": ""

	public String getRootcode()
	{
		return rootcode;
	}

	public void setRootcode(String rootcode)
	{
		this.rootcode = rootcode;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
