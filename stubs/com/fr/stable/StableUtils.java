// Stand-in for FineReport's helpers: no licence file.
package com.fr.stable;

public class StableUtils {
	public static byte[] getBytes() {
		return new byte[0];
	}
}
