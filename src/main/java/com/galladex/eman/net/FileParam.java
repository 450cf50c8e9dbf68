/*
 * Pairs a name with a file path; both are fixed by the constructor, since there are no setters.
 */
package com.galladex.eman.net;

public class FileParam {

	private String name;
	private String path;

	public FileParam(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
