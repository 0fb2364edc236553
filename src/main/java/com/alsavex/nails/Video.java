/*
 * Holds one video's details as public strings; any field never set stays null.
 */
package com.alsavex.nails;

public class Video {
	public String id;
	public String name;
	public String thumb;
	public String duration;
	public String link;
}
