// Stand-in for FineReport's function processor.
package com.fr.stable.fun.impl;

import com.fr.general.FRLogger;
import com.fr.stable.fun.FunctionProcessor;

public abstract class AbstractFunctionProcessor implements FunctionProcessor {
	public void recordFunction(FunctionProcessor function) {
		FRLogger.getLogger().info("recorded function " + function + " (" + function.getId() + ")");
	}
}
