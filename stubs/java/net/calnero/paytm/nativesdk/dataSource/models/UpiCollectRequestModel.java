// Stand-in for the Paytm native SDK as the app imports it (net.calnero.paytm.nativesdk), which no
// registry serves. Host-like: no UPI app, no payment.
// A UPI collect payment: the payer's UPI address (vpa).
package net.calnero.paytm.nativesdk.dataSource.models;

public class UpiCollectRequestModel {

    public final String paymentFlow;
    public final String vpa;
    public final boolean saveVpa;

    public UpiCollectRequestModel(String paymentFlow, String vpa, boolean saveVpa) {
        this.paymentFlow = paymentFlow;
        this.vpa = vpa;
        this.saveVpa = saveVpa;
    }
}
