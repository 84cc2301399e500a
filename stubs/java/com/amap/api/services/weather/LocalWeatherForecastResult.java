// Stand-in for AMap's LocalWeatherForecastResult (only a listener parameter type here).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
