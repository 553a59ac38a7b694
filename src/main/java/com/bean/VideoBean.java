/*
 * Holds one video entry as id, title, graphicurl, videocurl and body strings.
 */
package com.bean;

/**
 * @ClassName: VideoBean
 * @Description:视频
 * 
 */
public class VideoBean {
	public String id;
	
	public String title;
	
	public String graphicurl;
	
	public String videocurl;
	
	public String body;

}
