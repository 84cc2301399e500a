package com.lordalio.app.gaodemap.cluster;

/** A point cluster of ClusterOverlay (the overlay only keeps a list of them; nothing is read). */
public class Cluster {
}
