/*
 * Step of the home screen chain that reads the gateway's TBSO switch. It writes the result into
 * the static HeatHubData flag and always goes on to the colour status request.
 */
package core.feature.home.screen.alternative.model.callback;

import android.util.Log;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.icomdata.block.StringValue;

/**
 * Stores whether TBSO is switched on at the gateway, then the TBSO colour status is requested,
 * after an error with the state known before.
 */
public class TbsoEnableListener implements MessageListener {

    private final AlternativeHomeModel model;
    private final Message message;

    public TbsoEnableListener(AlternativeHomeModel model, Message message) {
        this.model = model;
        this.message = message;
    }

    @Override
    public void onSuccess(String value) {
        // When processFloatValue-style parsing returns null, the flag keeps its earlier state.
        StringValue enable = RequestService.processStringValue(value, message, model.listener);
        if (enable != null) {
            // Boolean.parseBoolean is true only for "true" in any letter case; any other text, a
            // null value included, sets the flag to false.
            HeatHubData.setTBSOSubscribed(Boolean.parseBoolean(enable.getValue()));
        }
        model.requestTbsoStatus();
    }

    @Override
    public void onError(String errorMessage) {
        Log.e("TbsoEnable", "Error requesting TBSO enable - " + errorMessage);
        // The error is reported with the message identifier, and the flag is left as it was.
        model.userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
        model.requestTbsoStatus();
    }
}
