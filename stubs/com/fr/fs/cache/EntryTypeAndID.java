// Stand-in for FineReport's entry type and id.
package com.fr.fs.cache;

public class EntryTypeAndID {
	private final String type;
	private final long id;

	public EntryTypeAndID(String type, long id) {
		this.type = type;
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public long getId() {
		return id;
	}
}
