// Stand-in for FineReport's extension registry.
package com.fr.plugin;

import com.fr.stable.fun.ClusterServerProcessor;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.fun.impl.AbstractFunctionProcessor;

public class ExtraClassManager {
	private static final ExtraClassManager INSTANCE = new ExtraClassManager();
	private final FunctionProcessor processor = new AbstractFunctionProcessor() {
		public int getId() {
			return 0;
		}
	};

	public static ExtraClassManager getInstance() {
		return INSTANCE;
	}

	public FunctionProcessor getFunctionProcessor() {
		return processor;
	}

	public ClusterServerProcessor getClusterServerProcessor() {
		return null;
	}
}
