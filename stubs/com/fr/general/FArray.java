// Stand-in for FineReport's typed array.
package com.fr.general;

import java.util.Arrays;

public class FArray<T> {
	private final T[] array;

	public FArray(T[] array) {
		this.array = array;
	}

	public T[] toArray() {
		return array;
	}

	public String toString() {
		return Arrays.toString(array);
	}
}
