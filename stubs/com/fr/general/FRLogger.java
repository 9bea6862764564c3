// Stand-in for FineReport's logger.
package com.fr.general;

public class FRLogger {
	private static final FRLogger LOGGER = new FRLogger();

	public static FRLogger getLogger() {
		return LOGGER;
	}

	/**
	 * Prints to standard error, not to FineReport's own log.
	 */
	public void info(String message) {
		System.err.println("INFO " + message);
	}

	public void error(String message) {
		System.err.println("ERROR " + message);
	}
}
