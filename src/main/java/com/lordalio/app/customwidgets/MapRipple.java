package com.lordalio.app.customwidgets;

/**
 * Ripple effect around the user's position on the map. Only declared as a field
 * (FindCarportActivity.mapRipple) and never used.
 */
public class MapRipple {
}
