/*
 * Holds one teacher's name, title, introduction and image. It can also generate a page of numbered
 * placeholder teachers.
 */
package com.zq.education.brand.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherResult implements Serializable
{
	private String name;
	private String title;
	private String introduction;
	private String imageFace;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getIntroduction()
	{
		return introduction;
	}

	public void setIntroduction(String introduction)
	{
		this.introduction = introduction;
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
	 * All text fields of an entry share one running number, (pageIndex-1)*pageSize+i+1. For
	 * example, pageIndex 3 with pageSize 5 yields teachers 11 to 15, with matching titles and
	 * introductions. pageIndex starts at 1, and a pageSize of zero or less gives an empty list.
	 */
	public static List<TeacherResult> getTeacherResults(int pageIndex,int pageSize){
		List<TeacherResult> results = new ArrayList<TeacherResult>();
		for (int i = 0; i < pageSize; i++)
		{
			TeacherResult item = new TeacherResult();
			item.setImageFace("");
			item.setName("教师" + (i + 1 + (pageIndex-1)*pageSize));
			item.setTitle("职务" + (i + 1 + (pageIndex-1)*pageSize));
			item.setIntroduction("教师" + (i + 1 + (pageIndex-1)*pageSize) + "的简介..............");
			results.add(item);
		}
		return results;
	}
}
