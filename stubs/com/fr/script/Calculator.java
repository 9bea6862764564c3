// Stand-in for FineReport's formula calculator.
package com.fr.script;

import java.util.HashMap;
import java.util.Map;

public class Calculator {
	private final Map<Object, Object> attributes = new HashMap<Object, Object>();

	public static Calculator createCalculator() {
		return new Calculator();
	}

	public void setAttribute(Object key, Object value) {
		attributes.put(key, value);
	}
}
