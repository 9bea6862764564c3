// Stand-in for FineReport's installed plugin.
package com.fr.plugin;

public class Plugin {
	private final String version;

	Plugin(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}
}
