/*
 * Plain mutable holder for one item's placement (left, top, width, height, weight), its title and
 * subtitle texts, and integer flags and mode, with no logic beyond getters and setters.
 */
package com.widget.controls;

public class ItemData {
	
	private int top;
	private int left;
	private float weight;
	private int height;
	private int width;
	private String title;
	private String subtitle;
	
	private int flags;
	private int mode;
	
	public ItemData(){
		
	}
	
	/**
	 * Width, height and weight are not set here and stay 0; flags and mode also stay 0 unless the
	 * six-argument constructor is used.
	 */
	public ItemData(int left,int top,String title,String subtitle){
		this.title = title;
		this.subtitle = subtitle;
		this.left = left;
		this.top = top;
	}
	
	/**
	 * Delegates position and texts to the four-argument constructor, then adds flags and mode.
	 */
	public ItemData(int left,int top,String title,String subtitle,int flags,int mode){
		this(left,top,title,subtitle);
		this.flags = flags;
		this.mode = mode;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public float getWeight() {
		return weight;
	}
	public void setWeight(float weight) {
		this.weight = weight;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	public int getTop() {
		return top;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
}
