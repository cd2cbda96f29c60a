/*
 * Holds the tariff identifiers, copied once from a TariffInfo at construction. They are kept in
 * public, mutable fields with plain getters, so any later change is made on this object and not
 * through the TariffInfo.
 */
package com.bosch.de.tt.services.gservices.tariff;

import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffInfo;

//--------------------------------------------------------------------------
//TariffProfile.java
//--------------------------------------------------------------------------

/**
 * The electricity tariff the gateway is set up with: the country, provider, currency and tariff
 * name that lead to it in gservice_tariff/tariff, and its tariff ID.
 */
public class TariffProfile {

	/**
	 * All five fields are public, so code can change them directly as well as read them through
	 * the getters.
	 */
	public String	country;
	public String	provider;
	public String	currency;
	public String	tariffName;
	public String	tariffID;

	/**
	 * @param tariffInfo
	 *            the tariff's information, as RequestTariff.requestTariffInfoById gives it
	 */
	public TariffProfile(TariffInfo tariffInfo) {
		// A null tariffInfo throws NullPointerException here; null values it returns are stored as
		// they are.
		this.country = tariffInfo.getCountryCode();
		this.provider = tariffInfo.getProviderName();
		this.currency = tariffInfo.getCurrency();
		this.tariffName = tariffInfo.getTariffName();
		this.tariffID = tariffInfo.getTariffID();
	}

	public String getCountry() {
		return country;
	}

	public String getProvider() {
		return provider;
	}

	public String getCurrency() {
		return currency;
	}

	public String getTariffName() {
		return tariffName;
	}

	public String getTariffID() {
		return tariffID;
	}
}
