/*
 * Holds one device notification's raw fields and exposes them through getters. The Notification
 * methods turn them into a fixed description resource, an error name built from dcd and ccd, and
 * an active flag taken from act.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.res.Resources;

import com.bosch.de.tt.heathub.R;

import java.util.Locale;

public class EmsNotification implements Notification {


    public String dlv;
    public String cat;
    public String dcd;
    public String orig;
    public String act;
    public Integer ccd;
    public String fc;

    public EmsNotification(String dlv, String cat, String dcd, String orig, String act, Integer ccd, String fc) {
        this.dlv = dlv;
        this.cat = cat;
        this.dcd = dcd;
        this.orig = orig;
        this.act = act;
        this.ccd = ccd;
        this.fc = fc;
    }

    public String getAct() {
        return act;
    }

    public String getCat() {
        return cat;
    }

    public Integer getCcd() {
        return ccd;
    }

    public String getDcd() {
        return dcd;
    }

    @Override
    public String getDescription(Resources resources) {
        return resources.getString(R.string.infoServiceMessage_text);
    }

    public String getDlv() {
        return dlv;
    }

    @Override
    public String getErrorName() {
        // Joins dcd and ccd with a hyphen, for example dcd "A11" and ccd 816 give "A11-816".
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, and a null ccd
        // prints as "null".
        return String.format(Locale.ENGLISH, "%s-%d", getDcd(), getCcd());
    }

    public String getFc() {
        return fc;
    }

    public String getOrig() {
        return orig;
    }

    @Override
    public boolean isActive() {
        // Only an exact, case-sensitive "A" counts as active. A null act, "a" or any other value
        // is inactive.
        return "A".equals(getAct());
    }
}
