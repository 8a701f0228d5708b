/*
 * Plain serializable bean holding an airport code, a weather text and the date of that weather.
 * PROP_AIRPORT_CODE holds the name of the airportCode property. All fields start null until set.
 */
package etdcs.databean;

import java.io.Serializable;

/**
 * 机场及当天天气
 */
public class EtAirport implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String PROP_AIRPORT_CODE = "airportCode";

	private String airportCode;
	private String weather;
	private java.util.Date weatherDate;

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public java.util.Date getWeatherDate() {
		return weatherDate;
	}

	public void setWeatherDate(java.util.Date weatherDate) {
		this.weatherDate = weatherDate;
	}
}
