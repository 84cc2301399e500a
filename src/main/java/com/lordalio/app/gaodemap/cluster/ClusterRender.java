/*
 * Declares one callback that turns a cluster's item count into an int; ClusterOverlay stores an
 * implementation through setClusterRenderer.
 */
package com.lordalio.app.gaodemap.cluster;

public abstract interface ClusterRender
{
  public abstract int getDrawAble(int clusterNum);
}
