// Stand-in for FineReport's actor provider.
package com.fr.report.fun.impl;

import com.fr.report.stable.fun.Actor;

public abstract class AbstractActorProvider {
	public abstract Actor[] createActor();
}
