/*
 * Fetches electricity tariff data from the gservice_tariff service and turns the JSON replies into
 * lists, tariff info or price recordings. One shared instance from getInst holds a ComProvider and
 * a MessageExecutor. setProviderWithMessageExecutor must run before any request, because every
 * GetMessage is built with comProvider and sendMessage queues it on messageExecutor. The tariff
 * lookups form a chain: countries, then providers, currencies, names and info. Each step adds one
 * more TariffProfile field to the path, so a caller feeds each answer into the profile for the
 * next call. Replies pass through the static process methods, which log parse failures instead of
 * throwing.
 */
package com.bosch.de.tt.services.gservices.tariff;

import static com.bosch.de.tt.services.gservices.tariff.TariffPathComponents.PATH_GSERVICE_TARIFF;
import static com.bosch.de.tt.services.gservices.tariff.TariffPathComponents.PATH_RELATIVE_PRICE;
import static com.bosch.de.tt.services.gservices.tariff.TariffPathComponents.PATH_TARIFF;
import static com.bosch.de.tt.services.gservices.tariff.TariffPathComponents.PATH_TARIFFINFO;
import static com.bosch.de.tt.services.gservices.tariff.TariffPathComponents.QUERY_RECORDING_TYPE;
import static com.bosch.de.tt.services.gservices.tariff.TariffPathComponents.QUERY_SAMPLE_RATE;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.services.gservices.tariff.jsondata.GServiceRecording;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffCountriesJSONData;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffCurrenciesJSONData;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffFactory;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffInfo;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffInfoJSONData;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffJSONDataType;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffNamesJSONData;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffPricesJSONData;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffProvidersJSONData;
import com.bosch.de.tt.services.gservices.tariff.listeners.TariffArrayListener;
import com.bosch.de.tt.services.gservices.tariff.listeners.TariffInfoListener;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.json.JSONResponse;

import d.a.a.a.MessageLog;

import java.util.ArrayList;
import java.util.List;

//--------------------------------------------------------------------------
//RequestTariff.java
//--------------------------------------------------------------------------

public class RequestTariff {

	/**
	 * Tag passed to MessageLog.error by every parse method, so all parse failures log under this
	 * class name.
	 */
	public static final String	TAG						= RequestTariff.class.getSimpleName();

	/**
	 * Created lazily by getInst and kept for the life of the process; its provider and executor
	 * are shared by all callers.
	 */
	public static RequestTariff singletonInstance;

	/**
	 * Passed to every GetMessage built here; null until setProviderWithMessageExecutor is called
	 * and again after clean.
	 */
	public ComProvider			comProvider;
	/**
	 * Receives every outgoing message in sendMessage; the same null rules as comProvider apply.
	 */
	public MessageExecutor		messageExecutor;

	public static RequestTariff getInst() {
		// The first call creates the instance; every later call returns that same object with
		// whatever provider and executor it already holds.
		if (singletonInstance == null) {
			singletonInstance = new RequestTariff();
		}
		return singletonInstance;
	}

	/**
	 * Drops both collaborators, so isSet turns false and requests need
	 * setProviderWithMessageExecutor again before they can be sent.
	 */
	public void clean() {
		comProvider = null;
		messageExecutor = null;
	}

	/**
	 * True only when both collaborators are present, which is what sendMessage and GetMessage rely
	 * on.
	 */
	public boolean isSet() {
		return (comProvider != null && messageExecutor != null);
	}

	/**
	 * Set the MessageExecutor and the ComProvider to use.
	 * 
	 * @param messageExecutor
	 *            MessageExecutor
	 */
	public void setProviderWithMessageExecutor(ComProvider comProvider, MessageExecutor messageExecutor) {
		this.comProvider = comProvider;
		this.messageExecutor = messageExecutor;
	}

	/***** TARIFF CALLS *****/

	/**
	 * [tariff] - JSON data
	 * 
	 * @param listener
	 *            TariffArrayListener
	 */
	public void requestCountries(final TariffArrayListener listener) {
		// The root request needs no profile fields: only the service and the tariff components,
		// with the path passed to GetMessage as a string.
		Path path = new PathID(PATH_GSERVICE_TARIFF)
			.appendPathComponent(PATH_TARIFF);

		final Message message = new GetMessage(path.toString(), comProvider);

		sendMessage(message, new MessageListener() {
			@Override
			public void onError(String error) {
				// The listener API expects an exception, so a new one without a message is made;
				// the error text and the message object carry the detail.
				listener.onError(error, new Exception(), message);
			}

			@Override
			public void onSuccess(String data) {
				// Parsing happens inside the callback, so the listener gets both the raw data and
				// the parsed country list, which is empty when parsing fails.
				listener.onSuccess(data, message, processCountriesTariff(data));
			}
		});
	}

	/**
	 * [tariff][country] - JSON data
	 * 
	 * @param listener
	 *            TariffArrayListener
	 */
	public void requestProviders(TariffProfile tariffProfile, final TariffArrayListener listener) {
		// Adds the profile's country below the tariff component; the last component uses
		// appendComponent while the earlier ones use appendPathComponent, the same pattern the
		// deeper requests follow.
		PathID pathID = new PathID(PATH_GSERVICE_TARIFF)
			.appendPathComponent(PATH_TARIFF)
			.appendComponent(tariffProfile.getCountry());

		final Message message = new GetMessage(pathID, comProvider);

		sendMessage(message, new MessageListener() {
			@Override
			public void onError(String error) {
				listener.onError(error, new Exception(), message);
			}

			@Override
			public void onSuccess(String data) {
				listener.onSuccess(data, message, processProvidersTariff(data));
			}
		});
	}

	/**
	 * [tariff][country][provider] - JSON data
	 * 
	 * @param listener
	 *            TariffArrayListener
	 */
	public void requestCurrencies(TariffProfile tariffProfile, final TariffArrayListener listener) {
		// One level deeper: country and provider both come from the profile, so they must already
		// be filled in from the earlier answers.
		PathID pathID = new PathID(PATH_GSERVICE_TARIFF)
			.appendPathComponent(PATH_TARIFF)
			.appendPathComponent(tariffProfile.getCountry())
			.appendComponent(tariffProfile.getProvider());

		final Message message = new GetMessage(pathID, comProvider);

		sendMessage(message, new MessageListener() {
			@Override
			public void onError(String error) {
				listener.onError(error, new Exception(), message);
			}

			@Override
			public void onSuccess(String data) {
				listener.onSuccess(data, message, processCurrenciesTariff(data));
			}
		});

	}

	/**
	 * [tariff][country][provider][currency] - JSON data
	 * 
	 * @param listener
	 *            TariffArrayListener
	 */
	public void requestTariffNames(TariffProfile tariffProfile, final TariffArrayListener listener) {
		// Needs country, provider and currency set in the profile; the currency becomes the last
		// component.
		PathID pathID = new PathID(PATH_GSERVICE_TARIFF)
			.appendPathComponent(PATH_TARIFF)
			.appendPathComponent(tariffProfile.getCountry())
			.appendPathComponent(tariffProfile.getProvider())
			.appendComponent(tariffProfile.getCurrency());

		final Message message = new GetMessage(pathID, comProvider);

		sendMessage(message, new MessageListener() {
			@Override
			public void onError(String error) {
				listener.onError(error, new Exception(), message);
			}

			@Override
			public void onSuccess(String data) {
				// processNamesTariff reads the body without a null check, so a null factory result
				// goes to its catch block and the listener still gets an empty list.
				listener.onSuccess(data, message, processNamesTariff(data));
			}
		});
	}

	/**
	 * [tariff][country][provider][currency][tariffname] - JSON data
	 * 
	 * @param listener
	 *            TariffInfoListener
	 */
	public void requestTariffInfo(TariffProfile tariffProfile, final TariffInfoListener listener) {
		// The deepest lookup uses all five profile fields. The parsed TariffInfo handed to the
		// listener is null when parsing fails.
		PathID pathID = new PathID(PATH_GSERVICE_TARIFF)
			.appendPathComponent(PATH_TARIFF)
			.appendPathComponent(tariffProfile.getCountry())
			.appendPathComponent(tariffProfile.getProvider())
			.appendPathComponent(tariffProfile.getCurrency())
			.appendComponent(tariffProfile.getTariffName());

		final Message message = new GetMessage(pathID, comProvider);

		sendMessage(message, new MessageListener() {
			@Override
			public void onError(String error) {
				listener.onError(error, new Exception(), message);
			}

			@Override
			public void onSuccess(String data) {
				listener.onSuccess(data, message, processInfoTariff(data));
			}
		});
	}

	/**
	 * tariffInfo[id] - JSON data
	 * 
	 * @param listener
	 *            TariffInfoListener
	 */
	public void requestTariffInfoById(String id, final TariffInfoListener listener) {
		// Looks a tariff up directly by id under the tariffinfo component instead of walking the
		// country and provider chain. It reuses the same info parser.
		PathID pathID = new PathID(PATH_GSERVICE_TARIFF)
			.appendPathComponent(PATH_TARIFFINFO)
			.appendComponent(id);

		final Message message = new GetMessage(pathID, comProvider);

		sendMessage(message, new MessageListener() {
			@Override
			public void onError(String error) {
				listener.onError(error, new Exception(), message);
			}

			@Override
			public void onSuccess(String data) {
				listener.onSuccess(data, message, processInfoTariff(data));
			}
		});
	}

	/***** TARIFF PRICE CALLS *****/

	public void requestHistoryActual(String country, String tariffId, final Callback<GServiceRecording> callback) {
		// Country and tariff id are joined with no separator into one component, so "DE" and "12"
		// become "DE12".
		Path pathId = new PathID(PATH_GSERVICE_TARIFF).appendPathComponent(PATH_RELATIVE_PRICE).appendPathComponent(country + tariffId);

		MessageLog.start("Requesting GSERVICE... ").append(pathId.toString()).toString();

		final Message message = new GetMessage(pathId.toString(), comProvider);

		sendMessage(message, new MessageListener() {
			@Override
			public void onSuccess(String data) {
				// A success always reports a null error, but the recording may still be null if
				// parsing failed, so callers must check the value as well.
				callback.onResult(null, processRelativePriceTariff(data));
			}

			@Override
			public void onError(String error) {
				// The error text from the listener is dropped. The callback only gets the message
				// identifier and the COMMUNICATION_ERROR type.
				com.bosch.de.tt.heathub.callback.Error messageError = new com.bosch.de.tt.heathub.callback.Error(message.getIdentifier(),
					ErrorType.COMMUNICATION_ERROR);
				callback.onResult(messageError, null);
			}
		});
	}

	/***** GSERVICE TARIFF HISTORICAL CALLs *****/

	public void requestHistoryRecord(Path path, final Callback<GServiceRecording> callback) {
		// The caller builds the whole path, query included, which lets this method fetch any
		// recording with the same parse and error handling as requestHistoryActual.
		final Message message = new GetMessage(path.toString(), comProvider);

		sendMessage(message, new MessageListener() {
			@Override
			public void onSuccess(String data) {
				callback.onResult(null, processRelativePriceTariff(data));
			}

			@Override
			public void onError(String error) {
				com.bosch.de.tt.heathub.callback.Error messageError = new com.bosch.de.tt.heathub.callback.Error(message.getIdentifier(),
					ErrorType.COMMUNICATION_ERROR);
				callback.onResult(messageError, null);
			}
		});
	}

	public void requestHistoryAverage(final MessageListener retrieveListener) {
		// The query is appended as part of the last path component. "%2B" is the percent-encoded
		// plus sign, so the offset survives the URL, and "P1H" is an ISO 8601 duration of one hour
		// for the sample rate.
		Path pathId = new PathID(PATH_GSERVICE_TARIFF).appendPathComponent(PATH_RELATIVE_PRICE).appendPathComponent(
			1 + "?interval=" + "2016-03-07T00:00:00" +
							"%2B0100" + "/" + "2016-03-07T23:59:59" + "%2B0100" +
							"&" + QUERY_SAMPLE_RATE + "P1H" +
							"&" + QUERY_RECORDING_TYPE + "average");
		Message message = new GetMessage(pathId.toString(), comProvider);

		// The reply goes to the caller's listener unparsed, unlike the other price calls.
		sendMessage(message, retrieveListener);
	}

	/***** JSON TARIFF PROCESSS *****/

	/**
	 * Parse the body of the jsonString if it has providers
	 * 
	 * @param jsonString
	 * @return the list of provider as a String Array In case of error it will return a empty list
	 */
	public static List<String> processProvidersTariff(String jsonString) {
		// Starts as an empty list, so any failure path returns an empty list rather than null; on
		// success it is replaced by the list the parsed body returns.
		List<String> ret = new ArrayList<String>();
		try {
			// The JSONResponse constructor parses the envelope, and only its body goes to
			// TariffFactory with the expected data type. Exceptions from either step are caught
			// and the raw string is logged.
			JSONResponse jsonResponse = new JSONResponse(jsonString);

			TariffProvidersJSONData tariffProvidersJSONData = TariffFactory.create(jsonResponse.getBody(),
				TariffProvidersJSONData.class, TariffJSONDataType.TARIFF_PROVIDERS);

			if (tariffProvidersJSONData != null) {
				ret = tariffProvidersJSONData.getBody().getProviders();
			}
		} catch (Exception e) {
			MessageLog.error("Error parsing Tariff Providers from jsonString -> ", jsonString, TAG);
		}
		return ret;
	}

	/**
	 * Parse the body of the jsonString if it has currencies
	 * 
	 * @param jsonString
	 * @return the list of currencies as a String Array In case of error it will return a empty list
	 */
	public static List<String> processCurrenciesTariff(String jsonString) {
		// Same default and envelope handling as the providers parser, here for the currency level.
		List<String> ret = new ArrayList<String>();
		try {
			JSONResponse jsonResponse = new JSONResponse(jsonString);

			TariffCurrenciesJSONData tariffCurrenciesJSONData = TariffFactory.create(jsonResponse.getBody(),
				TariffCurrenciesJSONData.class, TariffJSONDataType.TARIFF_CURRENCIES);

			if (tariffCurrenciesJSONData != null) {
				ret = tariffCurrenciesJSONData.getBody().getCurrencies();
			}
		} catch (Exception e) {
			MessageLog.error("Error parsing Tariff Currencies from jsonString -> ", jsonString, TAG);
		}
		return ret;
	}

	/**
	 * Parse the body of the jsonString if it has countries
	 * 
	 * @param jsonString
	 * @return the list of countries as a String Array In case of error it will return a empty list
	 */
	public static List<String> processCountriesTariff(String jsonString) {
		// Same pattern for the country level; a null factory result leaves the empty list in
		// place.
		List<String> ret = new ArrayList<String>();
		try {
			JSONResponse jsonResponse = new JSONResponse(jsonString);

			TariffCountriesJSONData tariffCountriesJSONData = TariffFactory.create(jsonResponse.getBody(),
				TariffCountriesJSONData.class, TariffJSONDataType.TARIFF_COUNTRIES);

			if (tariffCountriesJSONData != null) {
				ret = tariffCountriesJSONData.getBody().getCountries();
			}
		} catch (Exception e) {
			MessageLog.error("Error parsing Tariff Countries from jsonString -> ", jsonString, TAG);
		}
		return ret;
	}

	/**
	 * Parse the body of the jsonString if it has tariff names
	 * 
	 * @param jsonString
	 * @return the list of tariffs as a String Array In case of error it will return a empty list
	 */
	public static List<String> processNamesTariff(String jsonString) {
		// Starts empty; unlike the sibling parsers there is no null check below, so a null factory
		// result raises an exception that the catch turns into this empty list.
		List<String> ret = new ArrayList<String>();
		try {
			JSONResponse jsonResponse = new JSONResponse(jsonString);

			TariffNamesJSONData tariffNamesJSONData = TariffFactory.create(jsonResponse.getBody(),
				TariffNamesJSONData.class, TariffJSONDataType.TARIFF_TARIFF_NAMES);

			ret = tariffNamesJSONData.getBody().getNames();
		} catch (Exception e) {
			MessageLog.error("Error parsing Tariff Names from jsonString -> ", jsonString, TAG);
		}
		return ret;
	}

	/**
	 * Parse the body of the jsonString if it has tariff information
	 * 
	 * @param jsonString
	 * @return the tariff information In case of error it will return null
	 */
	public static TariffInfo processInfoTariff(String jsonString) {
		// The info and price parsers default to null, not to an empty object, so every listener
		// and callback receiving their result has to handle null.
		TariffInfo ret = null;
		try {
			JSONResponse jsonResponse = new JSONResponse(jsonString);

			TariffInfoJSONData tariffInfoJSONData = TariffFactory.create(jsonResponse.getBody(), TariffInfoJSONData.class,
				TariffJSONDataType.TARIFF_TARIFF_INFO);

			if (tariffInfoJSONData != null) {
				ret = tariffInfoJSONData.getBody();
			}
		} catch (Exception e) {
			MessageLog.error("Error parsing Tariff Ids from jsonString -> ", jsonString, TAG);
		}
		return ret;
	}

	/**
	 * Parse the body of the jsonString if it has tariff prices
	 * 
	 * @param jsonString
	 * @return the tariff prices In case of error it will return null
	 * 
	 */
	public static GServiceRecording processRelativePriceTariff(String jsonString) {
		// Both relative price calls and the history record call share this parser, so all three
		// callbacks may receive a null recording.
		GServiceRecording ret = null;
		try {
			JSONResponse jsonResponse = new JSONResponse(jsonString);

			TariffPricesJSONData tariffPricesJSONData = TariffFactory.create(jsonResponse.getBody(), TariffPricesJSONData.class,
				TariffJSONDataType.TARIFF_PRICE);

			if (tariffPricesJSONData != null) {
				ret = tariffPricesJSONData.getBody();
			}
		} catch (Exception e) {
			MessageLog.error("Error parsing Tariff price from jsonString -> ", jsonString, TAG);
		}
		return ret;
	}

	/**
	 * @param message
	 * @param messageListener
	 * @note Wraps the listener and adds the message to the messageExecutor that will be responsible for sending the messages
	 */
	public void sendMessage(Message message, MessageListener messageListener) {
		// A forwarding wrapper is registered on the message before it is queued, so the listener
		// is in place before the executor can send it.
		message.addMessageListener(new MessageListener() {

			@Override
			public void onError(String error) {
				messageListener.onError(error);
			}

			@Override
			public void onSuccess(String data) {
				messageListener.onSuccess(data);
			}
		});
		// Throws NullPointerException when no executor is set, as before
		// setProviderWithMessageExecutor or after clean.
		messageExecutor.add(message);
	}

}
