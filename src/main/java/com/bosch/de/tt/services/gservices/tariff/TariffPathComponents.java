package com.bosch.de.tt.services.gservices.tariff;

//--------------------------------------------------------------------------
//TariffPathComponents.java
//--------------------------------------------------------------------------

/**
 * Constants to access the Path components of GServices Tariff.
 *
 */
public class TariffPathComponents {

	/**
	 * Path Service "gservice_tariff".
	 */
	public static  final String	PATH_GSERVICE_TARIFF = "gservice_tariff";

	/**
	 * Path "tariff".
	 */
	public static  final String PATH_TARIFF			= "tariff";

	/**
	 * Path "tariffinfo".
	 */
	public static  final String PATH_TARIFFINFO		= "tariffinfo";

	/**
	 * Path "relativePrice".
	 */
	public static  final String PATH_RELATIVE_PRICE		= "relativePrice";

	/**
	 * Path component "CountryCode".
	 */
	public static  final String PATH_COUNTRY_CODE	= "CountryCode";

	/**
	 * Path component "CountryName".
	 */
	public static  final String PATH_COUNTRY_NAME		= "CountryName";

	/**
	 * Path component "ProviderName".
	 */
	public static  final String PATH_PROVIDER_NAME	= "ProviderName";

	/**
	 * Path component "Currency".
	 */
	public static  final String PATH_CURRENCY	= "Currency";

	/**
	 * Path component "TariffName".
	 */
	public static final String PATH_TARIFF_NAME	= "TariffName";

	/**
	 * Path component "TariffInterval".
	 */
	public static final String PATH_TARIFF_INTERVAL	= "TariffInterval";

	/**
	 * Query "sample-rate=".
	 */
	public static final String QUERY_SAMPLE_RATE		= "sample-rate=";

	/**
	 * Query "recording-type=".
	 */
	public static final String QUERY_RECORDING_TYPE	= "recording-type=";
}
