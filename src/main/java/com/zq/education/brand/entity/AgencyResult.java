/*
 * Holds one work entry with a name, a date, text content and an image. It can also generate a page
 * of numbered placeholder entries.
 */
package com.zq.education.brand.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgencyResult implements Serializable
{
	private String worksName;
	private String date;
	private String content;
	private String imageFace;

	public String getWorksName()
	{
		return worksName;
	}

	public void setWorksName(String worksName)
	{
		this.worksName = worksName;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getImageFace()
	{
		return imageFace;
	}

	public void setImageFace(String imageFace)
	{
		this.imageFace = imageFace;
	}
	
	/**
	 * Numbering continues across pages as (pageIndex-1)*pageSize+i+1, so pageIndex 2 with pageSize
	 * 10 gives entries 11 to 20. pageIndex is 1-based, and a pageSize of zero or less returns an
	 * empty list. Every entry gets an empty image and the same fixed date.
	 */
	public static List<AgencyResult> getAgencyResults(int pageIndex,int pageSize){
		List<AgencyResult> results = new ArrayList<AgencyResult>();
		for (int i = 0; i < pageSize; i++)
		{
			AgencyResult item = new AgencyResult();
			item.setImageFace("");
			item.setWorksName("作品" + (i + 1 + (pageIndex-1)*pageSize));
			item.setContent("作品" + (i+ 1+ (pageIndex-1)*pageSize) + "内容.............");
			item.setDate("2015-7-1");
			results.add(item);
		}
		return results;
	}

}
