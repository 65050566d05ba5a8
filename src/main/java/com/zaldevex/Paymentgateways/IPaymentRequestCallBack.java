package com.zaldevex.Paymentgateways;

/**
 * Callback that receives the result of a payment request.
 */
public interface IPaymentRequestCallBack {

    /**
     * called when the operation has been completed.
     * @param requestResponseCode the status code of the request.
     * @param responseData the payment data returned for the request.
     */
    void onPaymentRequestResponse(int requestResponseCode,
                                  PayFortData responseData);

}
