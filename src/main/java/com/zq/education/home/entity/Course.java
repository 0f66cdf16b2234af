/*
 * Plain serializable course record made of string fields with accessors, plus a static helper that
 * fabricates one page of sample courses for list display.
 */
package com.zq.education.home.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Course implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String courseName;
	private String courseIntroduction;
	private String lecturer;
	private String datetime;
	private String courseImgFace;

	public String getCourseName()
	{
		return courseName;
	}

	public void setCourseName(String courseName)
	{
		this.courseName = courseName;
	}

	public String getCourseIntroduction()
	{
		return courseIntroduction;
	}

	public void setCourseIntroduction(String courseIntroduction)
	{
		this.courseIntroduction = courseIntroduction;
	}

	public String getLecturer()
	{
		return lecturer;
	}

	public void setLecturer(String lecturer)
	{
		this.lecturer = lecturer;
	}

	public String getDatetime()
	{
		return datetime;
	}

	public void setDatetime(String datetime)
	{
		this.datetime = datetime;
	}

	public String getCourseImgFace() {
		return courseImgFace;
	}

	public void setCourseImgFace(String courseImgFace) {
		this.courseImgFace = courseImgFace;
	}

	/**
	 * Builds size placeholder courses whose numbers continue across 1-based pages: index 2 with
	 * size 10 gives i + 1 + (2 - 1) * 10, so the names run from 11 to 20. A size of 0 yields an
	 * empty list.
	 */
	public static List<Course> getCourses(int index,int size)
	{
		List<Course> list = new ArrayList<Course>();
		for (int i = 0; i < size; i++)
		{
			Course s = new Course();
			s.setCourseImgFace("");
			s.setCourseName("课程" + (i + 1 + (index - 1) * size));
			// Reads the name back so that each introduction starts with its own course name.
			s.setCourseIntroduction(s.getCourseName() + "介绍.............");
			s.setDatetime("2012-6-25");
			s.setLecturer("张三");
			list.add(s);
		}

		return list;
	}

}
