// Stand-in for FineReport's function record.
package com.fr.stable.fun;

public interface FunctionProcessor {
	int getId();

	void recordFunction(FunctionProcessor function);
}
