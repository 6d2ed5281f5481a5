package com.Fendavel.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Five days of forecast for a city: per day a temperature range ("12~25℃") and the weather ("多云"). */
public class ForecastDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	public String cityCode = "";
	public List<String> temperatures = new ArrayList<String>();
	public List<String> weathers = new ArrayList<String>();
}
