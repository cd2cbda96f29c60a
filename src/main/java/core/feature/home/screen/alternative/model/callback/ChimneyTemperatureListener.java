/*
 * First step of the home screen's sensor requests. The reading goes into the model's shared
 * chimneyTemperature field, and both the success and the error path move the chain on to the
 * outdoor temperature.
 */
package core.feature.home.screen.alternative.model.callback;

import android.util.Log;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;

/**
 * First step of the sensor chain: stores the chimney temperature in the model, then the outdoor
 * temperature is requested, also after an error.
 */
public class ChimneyTemperatureListener implements MessageListener {

    private final AlternativeHomeModel model;
    private final Message message;

    public ChimneyTemperatureListener(AlternativeHomeModel model, Message message) {
        this.model = model;
        this.message = message;
    }

    @Override
    public void onSuccess(String value) {
        // Unlike CircuitTemperatureListener, there is no null check here, so whatever
        // processFloatValue returns replaces the earlier chimney temperature.
        model.chimneyTemperature = RequestService.processFloatValue(value, message, model.listener);
        model.requestOutdoorTemperature();
    }

    @Override
    public void onError(String errorMessage) {
        Log.e("ChimneyTemperature", "Error requesting CHIMNEY temperature - " + errorMessage);
        // The failure is reported with the message identifier before the chain goes on, so one
        // failed sensor does not stop the later requests.
        model.userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
        model.requestOutdoorTemperature();
    }
}
