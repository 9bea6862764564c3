/*
 * Supplies the report framework with a single Html5PageActor through AbstractActorProvider.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.report.fun.impl.AbstractActorProvider;
import com.fr.report.stable.fun.Actor;

public class Html5PageActorProvider extends AbstractActorProvider {
  public Actor[] createActor(){
    // Each call builds a new array and a new actor.
    return new Actor[]{new Html5PageActor()};
  }
}
