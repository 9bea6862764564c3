// Stand-in for FineReport's licensed functions: no licence here.
package com.fr.general;

public class VT4FR {
	public static final VT4FR MOBILE_SHOW = new VT4FR("MOBILE_SHOW");
	private final String name;

	private VT4FR(String name) {
		this.name = name;
	}

	/**
	 * Ignores the licence bytes and always gives false, unlike FineReport, which decides from the
	 * licence.
	 */
	public static boolean isLicAvailable(byte[] licence) {
		return false;
	}

	public boolean support() {
		return false;
	}

	public String toString() {
		return name;
	}
}
