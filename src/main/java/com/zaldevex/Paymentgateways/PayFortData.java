package com.zaldevex.Paymentgateways;

/**
 * The payment data that IPaymentRequestCallBack hands on; nothing in the app reads a member of it yet.
 */
public class PayFortData {
}
