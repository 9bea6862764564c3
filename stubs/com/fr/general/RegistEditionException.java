// Stand-in for FineReport's licence error.
package com.fr.general;

public class RegistEditionException extends RuntimeException {
	public RegistEditionException(VT4FR function) {
		super("The licence does not cover " + function);
	}
}
