/*
 * Payment result for a token purchase. It holds a status, an optional error type and the payment
 * details, and turns them into the title, description, icon, button text and receipt strings that
 * Notification2 asks for. It is built from a push data map whose data entry is a JSON string
 * parsed with Jackson, from explicit values, or empty for Parceler. The text methods need a
 * Context, which is set by the map constructor or by setContext. The success description reads the
 * amount, name and price from the first order item.
 */
package com.qualenia.karcher.model.notification;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.qualenia.karcher.R;
import com.qualenia.karcher.model.Money;
import com.qualenia.karcher.model.OrderItem;
import com.qualenia.karcher.model.PaymentDetails;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Map;

public class BuyTokensNotification implements Notification2 {

    private static final String TAG = BuyTokensNotification.class.getSimpleName();

    /**
     * Formats with exactly two decimals and no forced integer digit, e.g. 12.5 gives "12.50" and
     * 0.5 gives ".50"; the separator follows the default locale.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.00");

    /**
     * The status, errorType and paymentDetails keys are looked up inside the JSON text, which is
     * found under the data key of the push map.
     */
    private static final String NOTIFICATION_STATUS = "status";
    private static final String NOTIFICATION_ERROR_TYPE = "errorType";
    private static final String NOTIFICATION_DATA = "data";
    private static final String PAYMENT_DETAILS = "paymentDetails";

    /**
     * Excluded from JSON and not parcelled, so it must be supplied before any generate method that
     * reads resources.
     */
    @JsonIgnore
    private Context context;

    /**
     * Package-private so the Parceler wrapper can read and write these fields directly.
     */
    NotificationStatus status;
    PaymentError errorType;
    PaymentDetails paymentDetails;


    public BuyTokensNotification() {
    }

    @JsonIgnore
    BuyTokensNotification(Map data, Context context) throws IOException {
        Log.d(TAG, "BuyTokensNotification: constructor ......");
        this.context = context;
        // The data entry must be a String holding JSON; any other value type throws
        // ClassCastException.
        String notificationData = (String) data.get(NOTIFICATION_DATA);

        ObjectMapper mapper = new ObjectMapper();
        JsonNode jsonNode = mapper.readValue(notificationData, JsonNode.class);
        // A missing key (NullPointerException), an unknown name, or a JSON null (asText gives
        // "null") all fall back to OTHER instead of failing.
        try {
            String st = jsonNode.get(NOTIFICATION_STATUS).asText();
            status = NotificationStatus.valueOf(st);
        } catch (Exception e) {
            status = NotificationStatus.OTHER;
        }

        // The errorType key must be present. A JSON null leaves errorType null, and any other
        // value is passed to PaymentError.parse.
        if (!jsonNode.get(NOTIFICATION_ERROR_TYPE).isNull()) {
            Log.d(TAG, "BuyTokensNotification:  is not null");
            errorType = PaymentError.parse(jsonNode.get(NOTIFICATION_ERROR_TYPE).asText());
        }

        // The paymentDetails node is serialized back to text and then bound to PaymentDetails by
        // the same mapper.
        String details = jsonNode.get(PAYMENT_DETAILS).toString();
        paymentDetails = mapper.readValue(details, PaymentDetails.class);
    }

    public BuyTokensNotification(NotificationStatus status, PaymentError errorType, PaymentDetails paymentDetails) {
        this.status = status;
        this.errorType = errorType;
        this.paymentDetails = paymentDetails;
    }

    /**
     * Uses the first order item's price, e.g. an amount of 12.5 becomes "12.50", a space, and the
     * price's code symbol; the order needs at least one item.
     */
    private String getFormattedPrice() {
        OrderItem orderItem = paymentDetails.getOrder().getOrderItems().get(0);
        Money price = orderItem.getPrice();
        return decimalFormat.format(price.getAmount()) + " " + price.getCodeSymbol();
    }

    /**
     * Like getTokenAmount and getFormattedPrice, this reads only the first order item.
     */
    private String getPackageName() {
        OrderItem orderItem = paymentDetails.getOrder().getOrderItems().get(0);
        return orderItem.getDescription();
    }

    private int getTokenAmount() {
        OrderItem orderItem = paymentDetails.getOrder().getOrderItems().get(0);
        return orderItem.getQuantity();
    }

    @Override
    public String generateBankAuth() {
        return paymentDetails.getBankAuthorizationCode();
    }

    @Override
    public String generateButtonText() {
        // A null status makes this switch throw NullPointerException. SUCCESS and PENDING share
        // the finish label, and OTHER returns null.
        switch (status) {
            case SUCCESS:
                return context.getString(R.string.finish);
            case ERROR:
                return context.getString(R.string.back_to_package_selection);
            case PENDING:
                return context.getString(R.string.finish);
            default:
                return null;
        }
    }

    @Override
    public String generateCardInfo() {
        // Unconditional, which matches hasCardInfo always returning true; e.g. brand B with last
        // digits 1234 gives "B **** 1234".
        return paymentDetails.getPaymentBrand() + " " + "**** " + paymentDetails.getCardLastDigits();
    }

    @Override
    public String generateDescription() {

        // SUCCESS builds a plural string; ERROR relies on errorType being non-null; OTHER returns
        // null.
        switch (status) {
            case SUCCESS:
                Resources resources = context.getResources();
                int tokenAmount = getTokenAmount();
                String packageName = getPackageName();
                String formattedPrice = getFormattedPrice();
                // The token count both picks the plural form (e.g. 1 versus 5) and fills the
                // second format argument; the package name and price fill the first and third.
                return resources.getQuantityString(R.plurals.payment_successful_description_with_amount,
                        tokenAmount, packageName, tokenAmount, formattedPrice);
            case ERROR:
                return context.getString(errorType.getResourceId());
            case PENDING:
                return "todo";
            default:
                return null;
        }
    }

    @Override
    public int generateIcon() {
        // ERROR and PENDING share the fail icon, and any other status returns -1.
        switch (status) {
            case SUCCESS:
                return R.drawable.ic_success;
            case ERROR:
            case PENDING:
                return R.drawable.ic_fail;
            default:
                return -1;
        }
    }

    @Override
    public String generateTitle() {
        switch (status) {
            case SUCCESS:
                return context.getString(R.string.payment_successful);
            case ERROR:
                return context.getString(R.string.transaction_failed);
            case PENDING:
                return "todo";
            default:
                return null;
        }
    }

    @Override
    public String generateTransactionNumber() {
        // %d formats the order id, so the id must be an integral number, or String.format throws.
        return String.format("%d", paymentDetails.getOrder().getOrderId());
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public NotificationStatus getStatus() {
        return status;
    }

    @Override
    public boolean hasCardInfo() {
        return true;
    }

    /**
     * Only ERROR counts as failed; PENDING and OTHER do not.
     */
    @Override
    public boolean hasFailed() {
        return status == NotificationStatus.ERROR;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setErrorType(PaymentError errorType) {
        this.errorType = errorType;
    }

    /**
     * Goes through PaymentError.parse, the same path the map constructor uses.
     */
    public void setErrorType(String errorType) {
        this.errorType = PaymentError.parse(errorType);
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setStatus(NotificationStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Includes the context, so the output also shows the Context object's own string form.
        return "BuyTokensNotification{" +
                "status=" + status +
                ", errorType=" + errorType +
                ", paymentDetails=" + paymentDetails +
                ", context=" + context +
                '}';
    }
}
