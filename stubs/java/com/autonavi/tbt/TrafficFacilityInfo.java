// Stand-in for AMap TBT's TrafficFacilityInfo (a listener parameter type only).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
