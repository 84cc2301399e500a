// Stand-in for AMap's RegeocodeResult.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
