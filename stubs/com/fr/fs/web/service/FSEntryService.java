// Stand-in for FineReport's entry service.
package com.fr.fs.web.service;

import com.fr.fs.cache.EntryTypeAndID;

public class FSEntryService {
	public static EntryTypeAndID dealWithEntryInfo(String entry) {
		return new EntryTypeAndID(entry.substring(0, 1), Long.parseLong(entry.substring(1)));
	}
}
