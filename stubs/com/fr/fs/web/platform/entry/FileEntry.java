// Stand-in for FineReport's file entry.
package com.fr.fs.web.platform.entry;

public class FileEntry {
	private long id;
	private String path;

	public long getId() {
		return id;
	}

	public String getPath() {
		return path;
	}
}
