// Stand-in for AMap's LocalWeatherLive.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String city, adCode, weather, temperature;

    LocalWeatherLive(String city, String adCode, String weather, String temperature) {
        this.city = city; this.adCode = adCode; this.weather = weather; this.temperature = temperature;
    }

    public String getCity() { return city; }
    public String getAdCode() { return adCode; }
    public String getWeather() { return weather; }
    public String getTemperature() { return temperature; }
}
