/*
 * Drives RequestTariff against a DemoProvider that answers from the tariff_dump.json resource, and
 * checks what each request hands to its listener. The requests are fired together. Each listener
 * stores its result, or its error text, under its own key in a concurrent map and counts down a
 * latch. The test thread waits on that latch before asserting, because the MessageExecutor shown
 * sends every message on a worker thread. The last test calls the static parsers directly with
 * malformed answers, which must give an empty list or null instead of throwing.
 */
package com.bosch.de.tt.services.gservices.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.services.gservices.tariff.jsondata.GServiceRecording;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffInfo;
import com.bosch.de.tt.services.gservices.tariff.listeners.TariffArrayListener;
import com.bosch.de.tt.services.gservices.tariff.listeners.TariffInfoListener;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.demoprovider.DemoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RequestTariffTest {

    /**
     * Listeners write here from worker threads. A failed request stores its error string under the
     * key a success would use, so a failure shows up as a mismatched value in the assertions.
     */
    private final Map<String, Object> results = new ConcurrentHashMap<>();
    /**
     * Each test sets this to the number of callbacks it waits for; a listener counts down once,
     * whether it gets a success or an error.
     */
    private CountDownLatch answers;
    private final RequestTariff tariff = RequestTariff.getInst();

    @Before
    public void setUp() throws Exception {
        // The dump is read anew before every test. A path missing from it reaches the listener as
        // the 404 error that the second test relies on.
        tariff.setProviderWithMessageExecutor(
                new DemoProvider(getClass().getResourceAsStream("/tariff_dump.json")),
                new MessageExecutor());
    }

    private TariffArrayListener list(final String key) {
        return new TariffArrayListener() {
            @Override
            public void onSuccess(String data, Message message, List<String> result) {
                results.put(key, result);
                answers.countDown();
            }

            @Override
            public void onError(String error, Exception exception, Message message) {
                results.put(key, error);
                answers.countDown();
            }
        };
    }

    private TariffInfoListener info(final String key) {
        return new TariffInfoListener() {
            @Override
            public void onSuccess(String data, Message message, TariffInfo result) {
                results.put(key, result);
                answers.countDown();
            }

            @Override
            public void onError(String error, Exception exception, Message message) {
                results.put(key, error);
                answers.countDown();
            }
        };
    }

    /**
     * Fails the test if fewer callbacks than the latch count arrive within five seconds, rather
     * than letting it hang.
     */
    private void await() throws InterruptedException {
        assertTrue(answers.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void requestsWalkTheTariffTreeToThePriceHistory() throws Exception {
        TariffInfo known = new TariffInfo();
        known.setCountryCode("DE");
        known.setProviderName("City Power");
        known.setCurrency("EUR");
        known.setTariffName("Dynamic");
        known.setTariffID("7");
        TariffProfile profile = new TariffProfile(known);

        // Seven requests follow, each with exactly one callback, so seven countdowns release the
        // latch.
        answers = new CountDownLatch(7);
        tariff.requestCountries(list("countries"));
        tariff.requestProviders(profile, list("providers"));
        tariff.requestCurrencies(profile, list("currencies"));
        tariff.requestTariffNames(profile, list("names"));
        tariff.requestTariffInfo(profile, info("info"));
        tariff.requestTariffInfoById("7", info("byId"));
        // As HistoryModel asks for the day's hourly prices: the query goes with the id.
        tariff.requestHistoryActual("7", "?interval=2026-01-01&sample-rate=P1H&recording-type=actual",
                (error, recording) -> {
                    results.put("prices", recording);
                    answers.countDown();
                });
        await();

        assertEquals(List.of("DE", "AT"), results.get("countries"));
        assertEquals(List.of("City Power"), results.get("providers"));
        assertEquals(List.of("EUR"), results.get("currencies"));
        assertEquals(List.of("Dynamic"), results.get("names"));
        // The country name is not set on the known tariff, so it must come from the answer.
        assertEquals("Germany", ((TariffInfo) results.get("info")).getCountryName());
        assertEquals("Dynamic", ((TariffInfo) results.get("byId")).getTariffName());
        GServiceRecording prices = (GServiceRecording) results.get("prices");
        // Index 1 is the second point of the recording; its y must be exactly 1100.
        assertEquals(1100f, prices.getRecording().get(1).getY(), 0f);
        assertEquals("actual", prices.getRecordingType());
    }

    @Test
    public void missingAnswersReachTheListenersAsErrors() throws Exception {
        answers = new CountDownLatch(2);
        // Id 99 has no answer in the dump, so both requests fail with the provider's 404.
        tariff.requestTariffInfoById("99", info("byId"));
        tariff.requestHistoryActual("99", "", (error, recording) -> {
            results.put("error", error);
            // ConcurrentHashMap refuses null values, so a null recording is stored as none.
            results.put("prices", recording == null ? "none" : recording);
            answers.countDown();
        });
        await();

        assertEquals("{\"code\":\"404\"}", results.get("byId"));
        // Unlike the info listener, which gets the provider's error JSON unchanged, the history
        // callback gets an Error object of type COMMUNICATION_ERROR.
        assertEquals(ErrorType.COMMUNICATION_ERROR, ((Error) results.get("error")).type);
        assertEquals("none", results.get("prices"));
    }

    @Test
    public void unreadableAnswersGiveAnEmptyListOrNull() {
        String noBody = "{\"urn\":\"/gservice_tariff/tariff\",\"status\":\"ok\"}";
        // Text that is not JSON, and a body whose currencies member is the number 3, both give an
        // empty list rather than an exception.
        assertTrue(RequestTariff.processCountriesTariff("not json").isEmpty());
        assertTrue(RequestTariff.processCurrenciesTariff("{\"body\":{\"currencies\":3}}").isEmpty());
        // Names dereference the parsed body without a null check: the failure is caught.
        assertTrue(RequestTariff.processNamesTariff(noBody).isEmpty());
        // Info gives null both when the body member is missing and when the body is a string
        // rather than an object.
        assertNull(RequestTariff.processInfoTariff(noBody));
        assertNull(RequestTariff.processInfoTariff("{\"body\":\"text\"}"));
        // An empty answer gives null for the relative prices.
        assertNull(RequestTariff.processRelativePriceTariff(""));
    }
}
