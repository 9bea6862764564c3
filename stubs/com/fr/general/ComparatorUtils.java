// Stand-in for FineReport's comparison.
package com.fr.general;

import java.util.Objects;

public class ComparatorUtils {
	public static boolean equals(Object a, Object b) {
		return Objects.equals(a, b);
	}
}
